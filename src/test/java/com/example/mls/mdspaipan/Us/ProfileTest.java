/*
 * Checks the profile page SelfView and the deletion form ZhuXiaoForm against a StandInServer
 * stored in AccountTest.server, where AccountTest's imported helpers and stopStandIn find it. Each
 * test starts logged out, logs in, opens a screen and polls until the background replies show up
 * as text, toasts or a finishing activity. The edit test reopens SelfView to show the new name was
 * stored on the server. The unknown-user test empties the server's accounts between load and edit.
 * The deletion test goes through image code, SMS code and confirmation in that order.
 */
package com.example.mls.mdspaipan.Us;

import static com.example.mls.mdspaipan.Us.AccountTest.clickDialog;
import static com.example.mls.mdspaipan.Us.AccountTest.loggedIn;
import static com.example.mls.mdspaipan.Us.AccountTest.open;
import static com.example.mls.mdspaipan.Us.AccountTest.type;
import static com.example.mls.mdspaipan.Us.AccountTest.waitFor;
import static com.example.mls.mdspaipan.Us.AccountTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Environment;
import android.widget.EditText;

import app.hints.LoginStore;
import app.ui.handlers.Ad;

import com.example.mls.mdspaipan.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The profile page and account deletion against the backend stand-in. SelfView and ZhuXiaoForm
 * come into the build with member/UpdateHuiyuanNote (MembershipManager refers to it); until then
 * pom.xml keeps this class out of the test build.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @BeforeClass
    public static void startStandIn() throws Exception {
        // Assigned to AccountTest.server because the shared helpers and stopStandIn read that
        // field.
        AccountTest.server = new StandInServer(0).start();
        System.setProperty("mds.api.base_url", AccountTest.server.baseUrl);
    }

    @AfterClass
    public static void stopStandIn() {
        AccountTest.stopStandIn();
    }

    @Before
    public void loggedOut() {
        // Reuses AccountTest's reset to a logged-out state before mounting storage.
        new AccountTest().loggedOut();
        // the membership state goes to files on the external storage, as on a phone
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void editsTheNameAndReadsItBack() throws Exception {
        loggedIn("13900000011", "pw");
        SelfView self = open(SelfView.class, null);
        // Waits until the profile load has filled the name field.
        waitFor(() -> self.unameText.getText().toString().equals("张三"));
        self.findViewById(R.id.sel_view_uname_rl).performClick();
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.sel_view_uname_edit_input_et)).setText(" 李四 ");
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        waitForToast("修改成功");

        SelfView again = open(SelfView.class, null);
        // A new SelfView reloads from the server; its progress dialog must exist and be dismissed
        // before the fields are read.
        waitFor(() -> again.progressDialog != null && !again.progressDialog.isShowing());
        assertEquals("李四", again.unameText.getText().toString());
        assertEquals("非会员", again.memberText.getText().toString());
    }

    @Test
    public void anEditForAnUnknownUserSaysSo() throws Exception {
        loggedIn("13900000012", "pw");
        SelfView self = open(SelfView.class, null);
        waitFor(() -> !self.progressDialog.isShowing());
        // Accounts are cleared only after the profile has loaded, so only the edit request meets
        // an unknown user.
        AccountTest.server.account.accounts.clear();
        self.findViewById(R.id.sel_view_ucity_rl).performClick();
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.sel_view_ucity_edit_input_et)).setText("北京");
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> !self.progressDialog.isShowing());
        assertTrue(ShadowToast.showedToast("用户不存在"));
    }

    @Test
    public void deletesTheAccount() throws Exception {
        loggedIn("13900000013", "pw");
        ZhuXiaoForm form = open(ZhuXiaoForm.class, null);
        // The image code exists on the server only after the form requests it, so the test waits
        // for it and types the server's own value.
        waitFor(() -> AccountTest.server.account.imageCodeOf("13900000013") != null);
        type(form, R.id.activity_zhuxiao_img_vcode_et, AccountTest.server.account.imageCodeOf("13900000013"));
        form.findViewById(R.id.activity_zhuxiao_duxin_vcode_btn).performClick();
        waitForToast("短信验证码已经发送");
        // The SMS code is taken from the last message the server recorded for this number.
        type(form, R.id.activity_zhuxiao_duxin_vcode_et, AccountTest.server.account.lastSms("13900000013"));
        form.findViewById(R.id.activity_zhuxiao_btn).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(form::isFinishing);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // Deletion must set the static accountCancelled flag, remove the server account, leave no
        // stored login and clear Ad.loggedIn.
        assertTrue(ZhuXiaoForm.accountCancelled);
        assertFalse(AccountTest.server.account.accounts.containsKey("13900000013"));
        assertFalse(LoginStore.checkLogon(form));
        assertFalse(Ad.loggedIn);
    }
}
