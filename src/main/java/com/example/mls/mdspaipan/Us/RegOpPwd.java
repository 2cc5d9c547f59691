/*
 * Runs the last step of registration. submit checks the two password fields and stores the SCON
 * hash in pwdHash, then asks for confirmation. confirm shows a progress dialog and starts a
 * RegOpPwdThread. runBackgroundTask posts the number, the SMS code and the hash, fills LoginStore
 * on success, and sends a code to RegPwdHandler. The handler persists the login and shows the
 * result. pwdHash is the state shared between submit, confirm and runBackgroundTask.
 */
package com.example.mls.mdspaipan.Us;

import android.app.Activity;
import android.app.AlertDialog;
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
import app.ui.handlers.RegOpPwdButtonListener;
import app.ui.handlers.RegOpPwdConfirmDialogListener;
import app.ui.handlers.RegOpPwdDialogListener;
import app.ui.handlers.RegOpPwdThread;
import app.util.TextHelper;
import app.widget.ToastUtil;

import com.example.mls.mdspaipan.R;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Registration, second step: the password twice. 完成 (submit) asks 确定注册?; its 确定 (confirm)
 * registers the number with the SMS code RegOp passed (extras u_pnumber, sms_vcode) and the
 * password's SCON hash. The account is then logged in like a login does; 注册成功 closes (cancel).
 */
public class RegOpPwd extends Activity {
    public EditText pwdEdit;
    public EditText pwd2Edit;
    public Dialog progressDialog = null;
    /**
     * mobile and smsVcode come from RegOp's extras in onCreate. runBackgroundTask sends them
     * unchanged.
     */
    public String mobile = "";
    public String smsVcode = "";
    /**
     * Empty until submit hashes a password; confirm refuses to start while it is still empty.
     */
    public String pwdHash = "";
    /**
     * Created during field initialisation, so the Handler uses the Looper of the thread building
     * the activity.
     */
    public RegPwdHandler handler = new RegPwdHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_op_pwd);
        mobile = getIntent().getStringExtra("u_pnumber");
        smsVcode = getIntent().getStringExtra("sms_vcode");
        pwdEdit = findViewById(R.id.reg_op_pwd_et);
        pwd2Edit = findViewById(R.id.reg_op_pwd2_et);
        ImageView backImg = findViewById(R.id.reg_op_pwd_title_back_iv);
        TextView okView = findViewById(R.id.reg_op_pwd_btn_tv);
        backImg.setOnClickListener(new BackClickListener(this));
        okView.setOnClickListener(new RegOpPwdButtonListener(this));
    }

    /** 222: registered and logged in; 401: wrong SMS code; 402: number already registered. */
    static class RegPwdHandler extends Handler {
        public WeakReference<RegOpPwd> activityRef;

        public RegPwdHandler(RegOpPwd activity) {
            activityRef = new WeakReference<RegOpPwd>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RegOpPwd activity = activityRef.get();
            if (activity == null) return;
            // The dialog is dismissed before any outcome is shown.
            if (activity.progressDialog != null) activity.progressDialog.dismiss();
            switch (msg.what) {
                case 222:
                    // runBackgroundTask has already filled LoginStore's fields; these two calls
                    // persist them while the activity is still available.
                    LoginStore.storeLoginInfo(activity);
                    LoginStore.storeDaCode(activity);
                    TextHelper.newMessageDialog(activity, "注册成功").setPositiveButton("确定", new RegOpPwdConfirmDialogListener(activity)).show();
                    break;
                case 401:
                    Toast.makeText(activity, "验证码错误", Toast.LENGTH_LONG).show();
                    break;
                case 402:
                    Toast.makeText(activity, "该手机号码已经注册", Toast.LENGTH_LONG).show();
                    break;
                // Covers 333, meaning no reply or a reply that could not be parsed.
                default:
                    Toast.makeText(activity, "网络操作失败", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

    public static void submit(RegOpPwd p) {
        // The raw text is compared without trimming, so "abc " and "abc" do not match.
        String pwd = p.pwdEdit.getEditableText().toString();
        String pwd2 = p.pwd2Edit.getEditableText().toString();
        if (pwd.length() < 1) {
            ToastUtil.showToast(p, "请输入密码");
            return;
        }
        if (!pwd.equals(pwd2)) {
            ToastUtil.showToast(p, "两次输入的密码不一致");
            return;
        }
        try {
            // If hashing throws, the method returns without showing the dialog, so no request is
            // made.
            p.pwdHash = SCON.encode(pwd);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        AlertDialog.Builder b = TextHelper.newMessageDialog(p, "确定注册?");
        b.setPositiveButton("确定", new RegOpPwdDialogListener(p)).setNegativeButton("取消", null).show();
    }

    public static void confirm(RegOpPwd p) {
        // Guards against being reached before any successful hash.
        if (p.pwdHash.length() < 1) return;
        p.progressDialog = ToastUtil.createDialog(p, "正在注册...");
        p.progressDialog.show();
        new RegOpPwdThread(p).start();
    }

    public static void cancel(RegOpPwd p) {
        p.finish();
    }

    public static void runBackgroundTask(RegOpPwd p) {
        ApiConfig api = new ApiConfig(p);
        // The hash is sent instead of the plain password, and the same hash is kept in
        // LoginStore.password.
        String re = api.postForm(api.getRegUrl(), "u_pnumber=" + p.mobile + "&sms_vcode=" + p.smsVcode + "&u_pwd=" + p.pwdHash);
        int msgCode = 333;
        if (re != null) {
            try {
                JSONObject json = new JSONObject(re);
                int r_code = json.getInt("r_code");
                if (r_code == 0) {
                    // u_id becomes the member id. getLong throws if u_dc_l is missing, while
                    // optString yields an empty string for a missing u_dc_str.
                    LoginStore.memberId = json.getString("u_id");
                    LoginStore.password = p.pwdHash;
                    LoginStore.daCode = json.getLong("u_dc_l");
                    LoginStore.daCodeStr = json.optString("u_dc_str");
                    msgCode = 222;
                } else if (r_code == 2) {
                    msgCode = 402;
                } else {
                    msgCode = 401;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The message code is 333 unless the reply was read successfully.
        p.handler.sendEmptyMessage(msgCode);
    }
}
