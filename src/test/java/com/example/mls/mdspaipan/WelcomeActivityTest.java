package com.example.mls.mdspaipan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.hints.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    /** The splash waits 500 ms on a worker thread, then its message starts the main screen. */
    public static Intent afterSplash(WelcomeActivity welcome) throws InterruptedException {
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

    @Test
    public void laterStartGoesStraightToMain() throws Exception {
        AppSettings.setBzPravcy(RuntimeEnvironment.getApplication(), true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent main = afterSplash(welcome);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    @Test
    public void decliningConsentClosesAndStoresNothing() {
        PrivateNoteFormFirst form = Robolectric.buildActivity(PrivateNoteFormFirst.class).setup().get();
        form.findViewById(R.id.p_first_fw_notuse_btn_tv).performClick();
        assertTrue(form.isFinishing());
        assertEquals(false, AppSettings.getBzPravcy(form));
    }
}
