/*
 * Runs the account screens (registration, login, password reset and change, contact phone change)
 * against an in-memory backend server. Each test fills in fields and presses buttons as a user
 * would. It then checks both the app's state in LoginStore and Ad and the accounts the server
 * keeps. Replies arrive on worker threads, so every step that needs a reply goes through waitFor,
 * which polls a condition while idling the main looper. The server is started once per class and
 * published in mds.api.base_url. Before each test, the static login state and all server accounts
 * are cleared so that tests don't depend on order.
 */
package com.example.mls.mdspaipan.Us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import app.hints.ApiConfig;
import app.hints.LoginStore;
import app.security.SCON;
import app.ui.handlers.Ad;

import com.example.mls.mdspaipan.R;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.AccountApi;
import standin.StandInServer;

/** The account screens against the backend stand-in, opened as SelfOpForm and SelfView open them. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Shared by every test, and by account and loggedIn, which add accounts to it.
     */
    static StandInServer server;

    @BeforeClass
    public static void startStandIn() throws Exception {
        server = new StandInServer(0).start();
        // Published before any screen is opened, so the screens' requests reach this server.
        System.setProperty("mds.api.base_url", server.baseUrl);
    }

    @AfterClass
    public static void stopStandIn() {
        server.stop();
        // Cleared so later test classes in the JVM don't pick up a stopped server's address.
        System.clearProperty("mds.api.base_url");
    }

    @Before
    public void loggedOut() {
        // These static fields outlive a test, and a leftover login changes which screens open, as
        // SelfOpFormTest shows.
        Ad.loggedIn = false;
        LoginStore.memberId = "";
        LoginStore.password = "";
        LoginStore.daCode = 0;
        // With every server account removed, each test works only with the accounts it creates.
        server.account.accounts.clear();
    }

    /** Idles the main looper until the condition holds (a worker thread has reported back). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds of 50 ms, about 15 seconds. The sleep gives worker threads time to
        // answer, and the idle runs whatever they posted to the main thread.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more after the loop, so a timeout fails here rather than at a later, less
        // clear assertion.
        assertTrue(condition.getAsBoolean());
    }

    static void waitForToast(String text) throws InterruptedException {
        // Looks only at the most recent toast, so the wait ends when that toast shows this text.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void clickDialog(int button) {
        // Takes the most recent alert dialog. A dialog must already be showing, or the next line
        // throws NullPointerException.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Lets the handlers the button triggered run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume. A null intent gives it
        // Robolectric's default launch intent.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** An account on the stand-in, logged in on this device as ULogin leaves it. */
    static AccountApi.Account loggedIn(String phone, String pwd) throws Exception {
        // The server account is created first, so its counter is the value the device copies
        // below.
        AccountApi.Account a = account(phone, pwd);
        LoginStore.memberId = phone;
        // The device stores SCON.encode of the password, the same form the server keeps in
        // pwdHash.
        LoginStore.password = SCON.encode(pwd);
        // Starts equal to the server's counter. aStaleSignatureSendsTheUserToLogIn raises the
        // server's counter afterwards to make the two differ.
        LoginStore.daCode = a.counter;
        // Saves the fields through LoginStore, so screens opened afterwards find the login.
        LoginStore.storeLoginInfo(context());
        return a;
    }

    static AccountApi.Account account(String phone, String pwd) throws Exception {
        AccountApi.Account a = new AccountApi.Account();
        a.id = phone;
        a.pwdHash = SCON.encode(pwd);
        a.name = "张三";
        server.account.accounts.put(phone, a);
        // This is the same object the server holds, so tests can set commMobile or counter on it
        // and the server sees the change.
        return a;
    }

    @Test
    public void registersWithImageAndSmsCodeAndIsLoggedIn() throws Exception {
        // The register link only starts RegOp. The test builds RegOp from that started intent.
        ULogin login = open(ULogin.class, null);
        login.findViewById(R.id.ulogin_reg_tv).performClick();
        RegOp reg = open(RegOp.class, shadowOf(login).getNextStartedActivity());
        type(reg, R.id.reg_op_mobile_et, "13900000001");
        reg.findViewById(R.id.reg_op_img_vcode_try_tv).performClick();
        // The image code is issued off the main thread, so the test waits until the server has one
        // for this phone, then types it.
        waitFor(() -> server.account.imageCodeOf("13900000001") != null);
        type(reg, R.id.reg_op_img_vcode_et, server.account.imageCodeOf("13900000001"));
        reg.findViewById(R.id.reg_op_sms_vcode_btn).performClick();
        // Waits for the confirmation toast before reading the code the server recorded as sent.
        waitForToast("短信验证码已经发送");
        type(reg, R.id.reg_op_sms_vcode_et, server.account.lastSms("13900000001"));
        reg.findViewById(R.id.reg_op_next_tv).performClick();
        // peek leaves the intent queued, so the next step can take it to build RegOpPwd.
        waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);

        RegOpPwd pwd = open(RegOpPwd.class, shadowOf(reg).getNextStartedActivity());
        type(pwd, R.id.reg_op_pwd_et, "secret1");
        type(pwd, R.id.reg_op_pwd2_et, "secret1");
        pwd.findViewById(R.id.reg_op_pwd_btn_tv).performClick();
        // The password button shows a confirmation dialog; its positive button sends the request.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // checkLogon turns true once the reply has been stored, which ends the registration.
        waitFor(() -> LoginStore.checkLogon(pwd));
        assertEquals("13900000001", LoginStore.memberId);
        // The server now holds SCON.encode of the typed password, so it reached the server
        // encoded.
        assertEquals(SCON.encode("secret1"), server.account.accounts.get("13900000001").pwdHash);
    }

    @Test
    public void logsInReadsTheProfileAndLogsOut() throws Exception {
        account("13900000002", "secret2");
        ULogin login = open(ULogin.class, null);
        type(login, R.id.ulogin_mobile_et, "13900000002");
        type(login, R.id.ulogin_pwd_et, "secret2");
        login.findViewById(R.id.ulogin_btn_tv).performClick();
        // ULogin finishes itself after a successful login, which shows the reply has been handled.
        waitFor(login::isFinishing);
        assertTrue(LoginStore.checkLogon(login));
        // tempCode holds the name that account() gave the server account.
        assertEquals("张三", LoginStore.tempCode);

        // SelfOpForm's 退出登录 runs LoginStore.logout; the number stays for the next login
        LoginStore.logout(login);
        assertFalse(LoginStore.checkLogon(login));
        // A freshly opened ULogin still shows the number of the last login.
        assertEquals("13900000002", open(ULogin.class, null).mobileEdit.getText().toString());
    }

    @Test
    public void resetsAForgottenPassword() throws Exception {
        account("13900000003", "old");
        ReSetPwd reset = open(ReSetPwd.class, null);
        type(reset, R.id.re_set_pwd_mobile_et, "13900000003");
        // The first press only leads to an image code. The second press, with that code typed,
        // gets the SMS sent.
        reset.findViewById(R.id.re_set_pwd_sms_vcode_btn).performClick();
        waitFor(() -> server.account.imageCodeOf("13900000003") != null);
        type(reset, R.id.re_set_pwd_img_vcode_et, server.account.imageCodeOf("13900000003"));
        reset.findViewById(R.id.re_set_pwd_sms_vcode_btn).performClick();
        waitForToast("短信验证码已经发送");
        type(reset, R.id.re_set_pwd_sms_vcode_et, server.account.lastSms("13900000003"));
        reset.findViewById(R.id.re_set_pwd_next_tv).performClick();
        waitFor(() -> shadowOf(reset).peekNextStartedActivity() != null);

        ResetPwdNext next = open(ResetPwdNext.class, shadowOf(reset).getNextStartedActivity());
        type(next, R.id.reset_pwd_next_pwd_et, "new3");
        type(next, R.id.reset_pwd_next_pwd2_et, "new3");
        next.findViewById(R.id.reset_pwd_next_btn_tv).performClick();
        // The first confirmation sends the new password.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // The second dialog comes only after the worker thread answers, so the test waits until it
        // is showing.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Confirming the second dialog starts ULogin.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(ULogin.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        assertEquals(SCON.encode("new3"), server.account.accounts.get("13900000003").pwdHash);
    }

    @Test
    public void resetCodeCanGoToTheContactPhone() throws Exception {
        // account returns the stored object, so setting commMobile here changes the server's
        // account.
        account("13900000004", "pw").commMobile = "13800000004";
        ReSetPwd reset = open(ReSetPwd.class, null);
        type(reset, R.id.re_set_pwd_mobile_et, "13900000004");
        // Selects sending the code to the contact phone instead of the login number, as the two
        // checks below confirm.
        reset.findViewById(R.id.re_set_pwd_type2_cb).performClick();
        reset.findViewById(R.id.re_set_pwd_sms_vcode_btn).performClick();
        waitFor(() -> server.account.imageCodeOf("13900000004") != null);
        type(reset, R.id.re_set_pwd_img_vcode_et, server.account.imageCodeOf("13900000004"));
        reset.findViewById(R.id.re_set_pwd_sms_vcode_btn).performClick();
        waitForToast("短信验证码已经发送");
        assertNotNull(server.account.lastSms("13800000004"));
        // Nothing was sent to the login number itself.
        assertEquals(null, server.account.lastSms("13900000004"));
    }

    @Test
    public void changesThePasswordAndSignsWithTheNewOne() throws Exception {
        loggedIn("13900000005", "old5");
        UpdatePwd update = open(UpdatePwd.class, null);
        type(update, R.id.update_pwd_old_et, "old5");
        type(update, R.id.update_pwd_new_et, "new5");
        type(update, R.id.update_pwd_new2_et, "new5");
        update.findViewById(R.id.update_pwd_btn_tv).performClick();
        // UpdatePwd closes itself after a successful change.
        waitFor(update::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        ApiConfig api = new ApiConfig(update);
        // Makes a user-info request directly with the login data the device now holds, and expects
        // r_code 0 from the server.
        assertEquals(0, new JSONObject(api.postUserInfo(api.userInfoParams(LoginStore.memberId))).getInt("r_code"));
    }

    @Test
    public void changesTheContactPhone() throws Exception {
        loggedIn("13900000006", "pw6");
        // comm_mobile carries the current contact phone, which is empty here.
        Intent intent = new Intent(context(), UpdateCommunicateTel.class).putExtra("comm_mobile", "");
        UpdateCommunicateTel tel = open(UpdateCommunicateTel.class, intent);
        type(tel, R.id.update_comm_tel_mobile_et, "13800000006");
        tel.findViewById(R.id.update_comm_tel_sms_vcode_btn).performClick();
        waitForToast("短信验证码已经发送");
        type(tel, R.id.update_comm_tel_sms_vcode_et, server.account.lastSms("13800000006"));
        tel.findViewById(R.id.update_comm_tel_btn_tv).performClick();
        waitFor(tel::isFinishing);
        // The screen hands back 234 and the new number under new_comm_mobile to whoever opened it.
        assertEquals(234, shadowOf(tel).getResultCode());
        assertEquals("13800000006", shadowOf(tel).getResultIntent().getStringExtra("new_comm_mobile"));
        assertEquals("13800000006", server.account.accounts.get("13900000006").commMobile);
    }

    @Test
    public void wrongPasswordIsRefusedAndAnEmptyOneNotSent() throws Exception {
        account("13900000007", "right");
        ULogin login = open(ULogin.class, null);
        type(login, R.id.ulogin_mobile_et, "13900000007");
        login.findViewById(R.id.ulogin_btn_tv).performClick();
        // The empty password is rejected at once on the main thread, so no wait is needed.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.ulogin_pwd_et, "wrong");
        login.findViewById(R.id.ulogin_btn_tv).performClick();
        // A wrong password gets an answer from the server, so the test waits for that toast.
        waitForToast("手机号码或密码错误");
        assertFalse(LoginStore.checkLogon(login));
    }

    @Test
    public void aStaleSignatureSendsTheUserToLogIn() throws Exception {
        // the server has seen a higher counter than this device's (5: log in again)
        loggedIn("13900000008", "pw8").counter = 1000;
        // Opened with no comm_mobile extra.
        UpdateCommunicateTel tel = open(UpdateCommunicateTel.class, new Intent(context(), UpdateCommunicateTel.class));
        type(tel, R.id.update_comm_tel_mobile_et, "13800000008");
        tel.findViewById(R.id.update_comm_tel_sms_vcode_btn).performClick();
        // The SMS request meets the counter mismatch, and the screen starts ULogin instead.
        waitFor(() -> shadowOf(tel).peekNextStartedActivity() != null);
        assertEquals(ULogin.class.getName(), shadowOf(tel).getNextStartedActivity().getComponent().getClassName());
        // Sending the user to log in also clears Ad.loggedIn.
        assertFalse(Ad.loggedIn);
    }

    @Test
    public void anUnknownUserIsReported() throws Exception {
        loggedIn("13900000009", "pw9");
        // The device stays logged in as a user the server no longer has.
        server.account.accounts.clear();
        UpdatePwd update = open(UpdatePwd.class, null);
        type(update, R.id.update_pwd_old_et, "pw9");
        type(update, R.id.update_pwd_new_et, "x");
        type(update, R.id.update_pwd_new2_et, "x");
        update.findViewById(R.id.update_pwd_btn_tv).performClick();
        waitForToast("用户不存在");
        // After the error toast, the screen stays open.
        assertFalse(update.isFinishing());
    }
}
