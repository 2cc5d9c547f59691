/*
 * Checks SelfOpForm and MainPopActivity with no user logged in: which screen each menu item
 * starts, how the update check answers, and that the popup's exit item finishes MainActivity. One
 * backend server is started for the class, and its base URL is handed over through the
 * mds.api.base_url system property. Before each test, versionCode is reset to 1, external storage
 * is marked mounted and Ad.loggedIn is cleared. Menu checks compare the next started activity's
 * class name with P plus a short name.
 */
package com.example.mls.mdspaipan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;

import app.hints.HistoryDatabase;
import app.ui.handlers.Ad;

import com.example.mls.mdspaipan.Us.AccountTest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Logged out: each item opens its screen; the login-gated ones open the login screen instead. */
@RunWith(RobolectricTestRunner.class)
public class SelfOpFormTest {
    public static final String P = "com.example.mls.mdspaipan.";

    /**
     * Shared by every test in the class; started once in startStandIn and stopped in stopStandIn.
     */
    static StandInServer backend;

    @BeforeClass
    public static void startStandIn() throws Exception {
        backend = new StandInServer(0).start();
        // Points mds.api.base_url at this server before any activity is built.
        System.setProperty("mds.api.base_url", backend.baseUrl);
    }

    @AfterClass
    public static void stopStandIn() {
        backend.stop();
        // Clearing the property keeps this address from reaching test classes that run later in
        // the same JVM.
        System.clearProperty("mds.api.base_url");
    }

    @Before
    public void mountStorage() {
        // updateCheckWithStorageAllowedKeepsRecordingHistory raises versionCode, so each test
        // starts from 1 again.
        backend.versionCode = 1;
        // Robolectric reports external storage as unmounted unless told otherwise.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Ad.loggedIn = false; // logged out: no earlier test's login left in memory
    }

    /**
     * getNextStartedActivity removes the intent it returns, so several checks can run in a row on
     * one activity without seeing an earlier start.
     */
    public static void assertOpens(Activity a, int id, String screen) {
        a.findViewById(id).performClick();
        assertEquals(P + screen, shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void selfMenuItemsOpenTheirScreens() {
        SelfOpForm f = Robolectric.buildActivity(SelfOpForm.class).setup().get();
        assertOpens(f, R.id.sel_op_view_about_ll, "AboutMls");
        assertOpens(f, R.id.sel_op_view_set_ll, "pp.SetForm");
        assertOpens(f, R.id.sel_op_view_pp_history_ll, "pp.PPHistoryListForm");
        assertOpens(f, R.id.sel_op_view_collection_ll, "Us.UserCollectionListForm");
        assertOpens(f, R.id.sel_op_view_study_ll, "Us.StudyMain");
        assertOpens(f, R.id.sel_op_view_excise_ll, "Us.PracticeListView");
        assertOpens(f, R.id.sel_op_view_note_ll, "Us.NoteListView");
        assertOpens(f, R.id.sel_op_view_xlyz_ll, "Xl.XlListView");
        assertOpens(f, R.id.sel_op_view_donator_ll, "member.Donator");
        assertOpens(f, R.id.sel_op_view_member_tv, "member.UpdateHuiyuanNote");
        assertOpens(f, R.id.sel_op_view_zhuxiao_ll, "Us.ZhuXiaoForm");
        // While logged out, the exit item also lands on ULogin.
        assertOpens(f, R.id.sel_op_view_exit_ll, "Us.ULogin");
        // login first
        assertOpens(f, R.id.sel_op_view_self_ll, "Us.ULogin");
        assertOpens(f, R.id.sel_op_view_fk_ll, "Us.ULogin");
        assertOpens(f, R.id.sel_op_view_share_ll, "Us.ULogin");
        assertOpens(f, R.id.sel_op_view_future_ll, "Us.ULogin");
        assertOpens(f, R.id.sel_op_view_self_mobile_tv, "Us.ULogin");
    }

    /** 检查更新: the stand-in's default answer is the manifest's own version, so no update. */
    @Test
    public void updateCheckAtTheInstalledVersionFindsNone() throws Exception {
        SelfOpForm f = Robolectric.buildActivity(SelfOpForm.class).setup().get();
        f.findViewById(R.id.sel_op_view_update_ll).performClick();
        // The answer arrives from another thread. waitFor idles the main looper until the toast
        // appears, giving up after 300 rounds of 50 ms.
        AccountTest.waitFor(() -> "已是最新版".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A newer version with storage allowed: the history's flag, cleared by the storage check, is set back. */
    @Test
    public void updateCheckWithStorageAllowedKeepsRecordingHistory() throws Exception {
        // A versionCode above the default 1 makes the server announce a newer version.
        backend.versionCode = 2;
        // Granting both storage permissions lets the storage check pass, so the flow reaches its
        // update dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SelfOpForm f = Robolectric.buildActivity(SelfOpForm.class).setup().get();
        f.findViewById(R.id.sel_op_view_update_ll).performClick();
        // The update dialog appearing marks the end of the check, so the flag can be read.
        AccountTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(HistoryDatabase.tableCreated);
    }

    @Test
    public void popupItemsOpenTheirScreensAndExitClosesMain() {
        MainPopActivity p = Robolectric.buildActivity(MainPopActivity.class).setup().get();
        assertOpens(p, R.id.main_pop_item_collection_ll, "Us.UserCollectionListForm");
        assertOpens(p, R.id.main_pop_item_study_ll, "Us.StudyMain");
        assertOpens(p, R.id.main_pop_item_donator_ll, "member.Donator");
        assertOpens(p, R.id.main_pop_item_xlyz_ll, "Xl.XlListView");
        assertOpens(p, R.id.main_pop_item_member_ll, "member.UpdateHuiyuanNote");
        assertOpens(p, R.id.main_pop_item_faq_ll, "Us.FAQListForm");
        assertOpens(p, R.id.main_pop_item_practice_ll, "Us.ULogin");
        assertOpens(p, R.id.main_pop_item_cslist_ll, "Us.ULogin");

        // The exit is checked in two halves. Main opens the popup, then a separately built popup
        // handles the exit click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_menu_tv).performClick();
        MainPopActivity pop = Robolectric.buildActivity(MainPopActivity.class).setup().get();
        pop.findViewById(R.id.main_pop_item_exit_ll).performClick();
        // Robolectric does not link the two activities, so the popup's result is delivered to main
        // by hand. receiveResult needs main's started intent to find the request it answers.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // Main finishes when its popup request comes back as RESULT_CANCELED.
        assertTrue(main.isFinishing());
    }
}
