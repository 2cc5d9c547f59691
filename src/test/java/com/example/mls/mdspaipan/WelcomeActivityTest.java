/*
 * Follows app start-up through three paths. Without stored consent, WelcomeActivity hands off to
 * PrivateNoteFormFirst and finishes; agreeing stores the flag and returns to WelcomeActivity,
 * whose splash then leads to MainActivity. With consent already stored, the splash goes straight
 * to MainActivity, and a chart started there is recorded once in HistoryDatabase after the
 * ContentLoader threads are joined. Declining closes the consent form and leaves the flag false.
 * afterSplash waits past the splash delay on the real clock and then idles the main looper so the
 * posted message runs.
 */
package com.example.mls.mdspaipan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Environment;
import android.os.Looper;

import app.hints.AppSettings;
import app.hints.HistoryDatabase;
import app.ui.listeners.ContentLoader;

import com.example.mls.mdspaipan.pp.BzShowForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    /** The splash waits 500 ms on a worker thread, then its message starts the main screen. */
    public static Intent afterSplash(WelcomeActivity welcome) throws InterruptedException {
        // 700 ms leaves margin over the 500 ms worker delay; idling afterwards delivers the
        // message the worker posted, which starts the next screen.
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void firstStartGoesThroughConsentToMain() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent consent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(PrivateNoteFormFirst.class.getName(), consent.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        PrivateNoteFormFirst form = Robolectric.buildActivity(PrivateNoteFormFirst.class, consent).setup().get();
        form.findViewById(R.id.p_first_fw_agree_btn_tv).performClick();
        assertTrue(AppSettings.getBzPravcy(form));
        Intent back = shadowOf(form).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), back.getComponent().getClassName());

        WelcomeActivity second = Robolectric.buildActivity(WelcomeActivity.class, back).setup().get();
        assertEquals(MainActivity.class.getName(), afterSplash(second).getComponent().getClassName());
    }

    /** On a fresh install the start makes the storage folders, so the first chart is recorded. */
    @Test
    public void laterStartGoesStraightToMainAndRecordsTheFirstChart() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Consent is stored beforehand, so WelcomeActivity skips the consent form.
        AppSettings.setBzPravcy(RuntimeEnvironment.getApplication(), true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent main = afterSplash(welcome);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        m.findViewById(R.id.main_paipan_btn).performClick();
        // BzShowForm is built from the intent MainActivity sent, which sets off the history write.
        Robolectric.buildActivity(BzShowForm.class, shadowOf(m).getNextStartedActivity()).setup();
        // History is written on ContentLoader threads; each is joined for up to 10 s before the
        // looper is idled and the table is counted.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof ContentLoader) t.join(10000);
        }
        shadowOf(Looper.getMainLooper()).idle();
        HistoryDatabase history = new HistoryDatabase();
        // The single chart must leave exactly one row in the history table.
        assertEquals(1, DatabaseUtils.queryNumEntries(history.database, history.historyTableName));
        history.closeDatabase();
    }

    @Test
    public void decliningConsentClosesAndStoresNothing() {
        PrivateNoteFormFirst form = Robolectric.buildActivity(PrivateNoteFormFirst.class).setup().get();
        form.findViewById(R.id.p_first_fw_notuse_btn_tv).performClick();
        assertTrue(form.isFinishing());
        // Declining must leave the consent flag false.
        assertEquals(false, AppSettings.getBzPravcy(form));
    }
}
