/*
 * Logs a member in by posting the phone number and the SCON hash of the password, then reports
 * back through a Handler on the UI thread. onLoginClicked checks both fields, hashes the password
 * and calls login, which shows a progress dialog and starts ULoginThread. runLogin posts the
 * request, copies the returned id, hash and counter into LoginStore's static fields, and sends one
 * result code to the handler. On 222 the handler persists these and starts ULoginSyncThread.
 * runSync fills the profile fields and always sends 999, which closes the screen.
 */
package com.example.mls.mdspaipan.Us;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.hints.ApiConfig;
import app.hints.LoginStore;
import app.security.SCON;
import app.ui.handlers.BackClickListener;
import app.ui.handlers.LoginSubmitClickListener;
import app.ui.handlers.ULoginRefreshListener;
import app.ui.handlers.ULoginSaveListener;
import app.ui.handlers.ULoginSyncThread;
import app.ui.handlers.ULoginThread;
import app.util.TextHelper;
import app.widget.ToastUtil;

import com.example.mls.mdspaipan.R;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Log-in screen: the phone number (the member id) and the password. Only the password's SCON hash
 * leaves the screen. A successful login stores the member id, the hash and the server's request
 * counter through LoginStore, then reads the profile (runSync) so LoginStore holds the user's
 * name, sex, age and city, and closes. 登录 runs onLoginClicked, 注册 runs save (RegOp), 忘记密码
 * runs refresh (ReSetPwd).
 */
public class ULogin extends Activity {
    public EditText mobileEdit;
    public EditText pwdEdit;
    public Dialog progressDialog = null;
    public String mobile = "";
    public String pwdHash = "";
    /**
     * The handler holds the activity only weakly, so a message that arrives after the screen is
     * gone is dropped at the null check.
     */
    public LoginHandler handler = new LoginHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ulogin);
        mobileEdit = findViewById(R.id.ulogin_mobile_et);
        pwdEdit = findViewById(R.id.ulogin_pwd_et);
        ImageView backImg = findViewById(R.id.ulogin_title_back_iv);
        TextView loginView = findViewById(R.id.ulogin_btn_tv);
        TextView regView = findViewById(R.id.ulogin_reg_tv);
        TextView forgetView = findViewById(R.id.ulogin_forget_pwd_tv);
        backImg.setOnClickListener(new BackClickListener(this));
        loginView.setOnClickListener(new LoginSubmitClickListener(this));
        regView.setOnClickListener(new ULoginSaveListener(this));
        forgetView.setOnClickListener(new ULoginRefreshListener(this));
        // logout keeps the member id, so the last phone number is filled in
        mobileEdit.setText(LoginStore.memberId);
    }

    /**
     * Code 222: logged in; 333: no answer; 444: wrong password; 555: no such user; 777: the
     * account is disabled; 999: the profile has been read, the screen closes.
     */
    static class LoginHandler extends Handler {
        public WeakReference<ULogin> activityRef;

        public LoginHandler(ULogin activity) {
            activityRef = new WeakReference<ULogin>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ULogin activity = activityRef.get();
            if (activity == null) return;
            // The dialog is dismissed for every code, including 999 from runSync, where it was
            // already dismissed by the earlier 222.
            if (activity.progressDialog != null) activity.progressDialog.dismiss();
            switch (msg.what) {
                case 222:
                    // runLogin set the static fields that these calls write out. The profile read
                    // starts only on this path, and runSync sends the memberId that runLogin set.
                    LoginStore.storeLoginInfo(activity);
                    LoginStore.storeDaCode(activity);
                    Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
                    new ULoginSyncThread(activity).start();
                    break;
                case 333:
                    Toast.makeText(activity, "网络操作失败", Toast.LENGTH_LONG).show();
                    break;
                case 444:
                    Toast.makeText(activity, "手机号码或密码错误", Toast.LENGTH_LONG).show();
                    break;
                case 555:
                    Toast.makeText(activity, "用户不存在", Toast.LENGTH_LONG).show();
                    break;
                case 777:
                    Toast.makeText(activity, "你的账号已被禁用", Toast.LENGTH_LONG).show();
                    break;
                case 999:
                    activity.finish();
                    break;
                default:
                    break;
            }
        }
    }

    public static void onLoginClicked(ULogin ul) {
        String m = TextHelper.getTrimmedText(ul.mobileEdit);
        // The password is not trimmed, unlike the number, so any spaces are part of what is
        // hashed.
        String p = ul.pwdEdit.getEditableText().toString();
        if (m.length() < 1) {
            ToastUtil.showToast(ul, "请输入手机号码");
            return;
        }
        if (p.length() < 1) {
            ToastUtil.showToast(ul, "请输入密码");
            return;
        }
        try {
            // A hashing failure only prints the stack trace. The user sees no message and no
            // request is sent.
            ul.pwdHash = SCON.encode(p);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        ul.mobile = m;
        login(ul);
    }

    public static void login(ULogin ul) {
        ul.progressDialog = ToastUtil.createDialog(ul, "正在登录...");
        ul.progressDialog.show();
        new ULoginThread(ul).start();
    }

    public static void runLogin(ULogin ul) {
        ApiConfig api = new ApiConfig(ul);
        String re = api.postForm(api.getLoginUrl(), "u_pnumber=" + ul.mobile + "&u_pwd=" + ul.pwdHash);
        // 333 remains the result when there is no response or the body cannot be read. For
        // example, a missing "u_id" after r_code 0 makes getString throw before msgCode becomes
        // 222.
        int msgCode = 333;
        if (re != null) {
            try {
                JSONObject json = new JSONObject(re);
                int r_code = json.getInt("r_code");
                // r_code 0 is success, 3 is no such user, 7 is a disabled account, and any other
                // value is shown as a wrong number or password.
                if (r_code == 0) {
                    LoginStore.memberId = json.getString("u_id");
                    LoginStore.password = ul.pwdHash;
                    LoginStore.daCode = json.getLong("u_dc_l");
                    // optString gives an empty string when "u_dc_str" is absent. A missing
                    // "u_dc_l" throws instead, which leaves memberId and password already set but
                    // the result at 333.
                    LoginStore.daCodeStr = json.optString("u_dc_str");
                    msgCode = 222;
                } else if (r_code == 3) {
                    msgCode = 555;
                } else if (r_code == 7) {
                    msgCode = 777;
                } else {
                    msgCode = 444;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ul.handler.sendEmptyMessage(msgCode);
    }

    /** Reads the profile into LoginStore (the server writes "nil" for an empty value). */
    public static void runSync(ULogin ul) {
        ApiConfig api = new ApiConfig(ul);
        String re = api.postUserInfo(api.userInfoParams(LoginStore.memberId));
        if (re != null) {
            try {
                JSONObject json = new JSONObject(re);
                if (json.getInt("r_code") == 0) {
                    String name = json.optString("u_name");
                    String city = json.optString("u_city");
                    // Only the exact value "nil" becomes an empty string. Any other value is kept
                    // as sent.
                    LoginStore.tempCode = name.equals("nil") ? "" : name;
                    LoginStore.tempPassword = city.equals("nil") ? "" : city;
                    // Any u_sex other than 1 gives 女, including a missing one, which optInt reads
                    // as 0.
                    LoginStore.gender = json.optInt("u_sex") == 1 ? "男" : "女";
                    LoginStore.age = json.optInt("u_age");
                    LoginStore.sessionValue = json.optString("u_pnumber");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 999 is sent even when the request or the parsing fails, so the screen closes after a
        // login either way, with the profile fields left as they were.
        ul.handler.sendEmptyMessage(999);
    }

    /** 注册 */
    public static void save(ULogin ul) {
        TextHelper.startActivityFor(ul, RegOp.class);
    }

    /** 忘记密码 */
    public static void refresh(ULogin ul) {
        TextHelper.startActivityFor(ul, ReSetPwd.class);
    }
}
