/*
 * Exercises the online collection and collection backup screens against a StandInServer started
 * once per class, whose base URL reaches the app through the mds.api.base_url system property.
 * setUp mounts storage and clears the static login fields and UserDb.activePath, so each test
 * starts logged out with no chosen collection. logIn then registers the account on the server and
 * writes matching credentials into LoginStore. chart builds a FortuneProfile with fixed birth
 * data, and namesIn reads name, birth string and sex back from a local collection file for
 * comparison as one string.
 */
package com.example.mls.mdspaipan.Us;

import static com.example.mls.mdspaipan.Us.AccountTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import app.hints.ApiConfig;
import app.hints.ChartInfo;
import app.hints.LoginStore;
import app.hints.StorageFiles;
import app.hints.UserDb;
import app.security.SCON;
import app.ui.handlers.Ad;
import app.ui.handlers.FortuneProfile;

import com.example.mls.mdspaipan.R;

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


import standin.AccountApi;
import standin.StandInServer;

/** The online collection and the collection backups against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetCollectionTest {
    /**
     * Static so the class-level hooks, the static helpers and every test reach the same server.
     */
    static StandInServer server;

    @BeforeClass
    public static void startStandIn() throws Exception {
        server = new StandInServer(0).start();
        // Set after start so it uses the server's bound baseUrl; it is cleared in stopStandIn so
        // other test classes do not inherit it.
        System.setProperty("mds.api.base_url", server.baseUrl);
    }

    @AfterClass
    public static void stopStandIn() {
        server.stop();
        System.clearProperty("mds.api.base_url");
    }

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new StorageFiles().ensureDirs();
        // These static fields persist across tests in the same JVM, so they are reset here;
        // otherwise one test's login or active collection would leak into the next.
        Ad.loggedIn = false;
        LoginStore.memberId = "";
        LoginStore.password = "";
        LoginStore.daCode = 0;
        UserDb.activePath = "";
    }


    static void clickDialog(int button) {
        // Takes the most recent dialog, so it must be called right after the action that shows it;
        // idling the main looper runs the work the click posts.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void logIn(String phone) throws Exception {
        // Stores the account on the server with an SCON-encoded password and copies id, hash and
        // counter into LoginStore, then persists them, so the app's requests carry credentials
        // that match the server's record.
        AccountApi.Account a = new AccountApi.Account();
        a.id = phone;
        a.pwdHash = SCON.encode("pw");
        server.account.accounts.put(phone, a);
        LoginStore.memberId = phone;
        LoginStore.password = a.pwdHash;
        LoginStore.daCode = a.counter;
        LoginStore.storeLoginInfo(RuntimeEnvironment.getApplication());
    }

    static FortuneProfile chart(String name) {
        // Every birth field is fixed, so namesIn can expect 1990#5#12#8#30 and sex 0 whatever name
        // is passed.
        FortuneProfile p = new FortuneProfile();
        p.name = name;
        p.sex = 0;
        p.birthYear = 1990;
        p.birthMonth = 5;
        p.birthDay = 12;
        p.hour = 8;
        p.minute = 30;
        p.lunarYear = 1990;
        p.lunarMonth = 4;
        p.lunarDay = 18;
        p.realCity = "北京,北京#朝阳";
        p.analysis = "身弱用印";
        return p;
    }

    /** The names in the local collection file, newest first. */
    static String namesIn(String dbName) {
        UserDb db = new UserDb(new StorageFiles().getDbFile(dbName));
        Cursor c = db.queryAllUsers();
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext()) sb.append(c.getString(1)).append(';').append(c.getString(3)).append(';').append(c.getInt(2)).append(' ');
        c.close();
        db.closeDatabase();
        return sb.toString().trim();
    }

    @Test
    public void theOnlineCollectionWithoutLoginOpensLogin() {
        UserNetCollectionListForm form = Robolectric.buildActivity(UserNetCollectionListForm.class).setup().get();
        // Without a login the form starts ULogin and finishes itself.
        assertEquals(ULogin.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertTrue(form.isFinishing());
    }

    @Test
    public void anUploadedChartIsListedOnlineAndSyncedDown() throws Exception {
        logIn("13900000011");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Creates mine.sqlite, the local file the later sync writes into and names in its toast.
        new UserDb(host, "mine.sqlite").closeDatabase();
        // the request EditableUserNote.submitNetCollect sends
        ApiConfig api = new ApiConfig(host);
        // Posts one signed chart form directly, without going through the screen; the reply is
        // used as the failure message if it does not start with r_code 0.
        String reply = api.postForm(api.getFormUrl(), api.buildSignedForm("李四", chart("李四").toJson()));
        assertTrue(reply, reply.startsWith("{\"r_code\":0"));

        UserNetCollectionListForm form = Robolectric.buildActivity(UserNetCollectionListForm.class).setup().get();
        ListView list = (ListView) form.findViewById(R.id.net_collection_lv);
        // The list fills from a background request, so its adapter count is polled.
        waitFor(() -> list.getAdapter().getCount() == 1);
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("李四", ((TextView) row.findViewById(R.id.net_collection_item_name_tv)).getText().toString());
        // A long press on row 0 offers to sync; confirming copies the chart into mine.sqlite and
        // reports that file in a toast.
        UserNetCollectionListForm.onItemLongClick(form, 0);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("已同步到本地收藏：mine.sqlite", ShadowToast.getTextOfLatestToast());
        assertEquals("李四;1990#5#12#8#30;0", namesIn("mine.sqlite"));
    }

    @Test
    public void theOnlineCollectionRefusesItemsWhenFull() throws Exception {
        logIn("13900000012");
        // With a cap of 1 the second upload must get r_code 15; the finally block puts back 50 so
        // later tests are not capped.
        server.collection.maxItems = 1;
        try {
            ApiConfig api = new ApiConfig(RuntimeEnvironment.getApplication());
            api.postForm(api.getFormUrl(), api.buildSignedForm("a", chart("a").toJson()));
            assertEquals("{\"r_code\":15}", api.postForm(api.getFormUrl(), api.buildSignedForm("b", chart("b").toJson())));
        } finally {
            server.collection.maxItems = 50;
        }
    }

    @Test
    public void aCollectionIsBackedUpAndJoinedBack() throws Exception {
        logIn("13900000013");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The saved chart makes backup_me.sqlite the collection the upload form then backs up.
        assertTrue(new UserDb(host, "backup_me.sqlite").saveUser(chart("王五")) > 0);

        UploadCollectionForm upload = Robolectric.buildActivity(UploadCollectionForm.class).setup().get();
        // The upload form asks on start; confirming sends the backup, which the server lists for
        // the account under backup_me.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> server.collection.backupsOf("13900000013").containsKey("backup_me"));
        // The success dialog appears only after the upload reply arrives, so its title is polled.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "备份成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));

        JionCollectionForm join = Robolectric.buildActivity(JionCollectionForm.class).setup().get();
        ListView list = (ListView) join.findViewById(R.id.jion_collection_lv);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Selects the only backup by position before submitting.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        join.findViewById(R.id.jion_collection_submit_tv).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // Joining changes UserDb.activePath away from backup_me.sqlite, so the wait ends on that
        // change; the new file must hold the backed-up chart.
        waitFor(() -> !"backup_me.sqlite".equals(UserDb.activePath));
        assertEquals("王五;1990#5#12#8#30;0", namesIn(UserDb.activePath));
    }
}
