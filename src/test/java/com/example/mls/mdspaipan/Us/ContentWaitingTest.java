/*
 * Runs two content flows end to end against the server held in AccountTest. In the first, one
 * account posts an article and a second opens it from ArticListView, likes it, comments, and is
 * refused a second like. In the second, a shared sample from BzShareNote is saved through
 * SampleShow into a local UserDb collection. Each login is preceded by clearing Ad.loggedIn, and
 * every network step is awaited with waitFor because the screens load off the main thread. Start
 * and stop delegate to AccountTest's static methods so the asserts on AccountTest.server see what
 * these screens send.
 */
package com.example.mls.mdspaipan.Us;

import static com.example.mls.mdspaipan.Us.AccountTest.clickDialog;
import static com.example.mls.mdspaipan.Us.AccountTest.loggedIn;
import static com.example.mls.mdspaipan.Us.AccountTest.open;
import static com.example.mls.mdspaipan.Us.AccountTest.type;
import static com.example.mls.mdspaipan.Us.AccountTest.waitFor;
import static com.example.mls.mdspaipan.Us.ContentTest.tapRow;
import static com.example.mls.mdspaipan.Us.ContentTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import app.hints.AppConfig;
import app.hints.DbFileManager;
import app.hints.MembershipManager;
import app.hints.StorageFiles;
import app.hints.UserDb;
import app.ui.handlers.Ad;

import com.example.mls.mdspaipan.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;


/**
 * The content jobs whose screens wait for other areas: reading another's article with a like and
 * a comment (ArticShowNoEdit: BzShowForm, MembershipManager) and saving a shared sample to the
 * local collection (SampleShow: UserDb, FortuneProfile). In testExcludes until those land.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentWaitingTest {
    @BeforeClass
    public static void startStandIn() throws Exception {
        AccountTest.startStandIn();
    }

    @AfterClass
    public static void stopStandIn() {
        AccountTest.stopStandIn();
    }

    /** A device has its external storage mounted (the article cache, the collection databases). */
    @Before
    public void mountStorage() {
        // Storage is marked mounted before ensureDirs runs, so the directories it prepares sit on
        // mounted external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new StorageFiles().ensureDirs();
    }

    @Test
    public void readsAnArticleLikesAndCommentsOnIt() throws Exception {
        // Cleared first so a session flag left by an earlier login does not carry over into this
        // one.
        Ad.loggedIn = false;
        loggedIn("13900000031", "pw31");
        ArticInput input = open(ArticInput.class, null);
        type(input, R.id.artic_input_title_et, "论格局");
        type(input, R.id.artic_input_content_et, "格局以月令为纲。");
        input.findViewById(R.id.artic_input_submit_tv).performClick();
        // Submit asks for confirmation; the positive button sends the article, and the activity
        // finishes once the request completes.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(input::isFinishing);

        Ad.loggedIn = false;
        loggedIn("13900000032", "pw32");
        // Membership state 3 is set directly before the list opens, so the reading screen starts
        // with that state rather than loading one.
        MembershipManager.memberState = 3;
        ArticListView list = open(ArticListView.class, new Intent().putExtra("a_type", StudyMain.typeEssay));
        tapRow(list.listView, 0);
        // tapRow only records the start intent; the detail screen is built from that intent here.
        ArticShowNoEdit show = open(ArticShowNoEdit.class, shadowOf(list).getNextStartedActivity());
        waitFor(() -> text(show, R.id.artic_show_content_tv).equals("格局以月令为纲。"));
        // Waits for the page's own requests to finish so the like goes out as a separate request.
        waitFor(() -> !show.busy);
        show.findViewById(R.id.artic_show_content_zan_click_iv).performClick();
        waitFor(() -> show.zanCount == 1);
        type(show, R.id.artic_pl_input_et, "受教了");
        show.findViewById(R.id.artic_pl_input_click_tv).performClick();
        // The server keeps comments in order; the single entry must hold the typed text, and the
        // article's zan_count must have reached 1.
        waitFor(() -> AccountTest.server.content.comments.size() == 1);
        assertEquals("受教了", AccountTest.server.content.comments.get(0).get("pl_content"));
        assertEquals(1, AccountTest.server.content.articles.get(0).get("zan_count"));

        // a second like is over the limit (r_code 12)
        waitFor(() -> !show.busy);
        show.findViewById(R.id.artic_show_content_zan_click_iv).performClick();
        waitFor(() -> show.zanLimitReached);
        // The refused like must leave the count at 1.
        assertEquals(1, show.zanCount);
    }

    @Test
    public void savesASharedSampleToTheLocalCollection() throws Exception {
        Ad.loggedIn = false;
        loggedIn("13900000033", "pw33");
        BzShareNote note = open(BzShareNote.class, null);
        note.findViewById(R.id.bz_share_note_share_tv).performClick();
        waitFor(note::isFinishing);
        // userType is set to 5 before SampleShow opens; s_index is read from the first sample the
        // server stored, the one BzShareNote just shared.
        AppConfig.userType = 5;
        int index = (Integer) AccountTest.server.content.samples.get(0).get("s_index");
        SampleShow show = open(SampleShow.class, new Intent().putExtra("s_index", index));
        waitFor(() -> show.dataLoaded);
        // a collection to save into, as 创建 makes one (a fresh install has none)
        new UserDb(show, new DbFileManager().newDbName()).closeDatabase();
        // The count before the save is taken through the same UserDb constructor used after it, so
        // the assertion checks that exactly one row was added.
        int before = new UserDb(show).queryAllUsers().getCount();
        show.findViewById(R.id.sample_show_title_save_tv).performClick();
        // The save asks for confirmation; the row is written only after the positive button.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(before + 1, new UserDb(show).queryAllUsers().getCount());
    }
}
