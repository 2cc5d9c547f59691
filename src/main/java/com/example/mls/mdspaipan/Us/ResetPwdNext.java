/*
 * Runs the last step of a password reset. onNextClick checks the two password fields, stores the
 * SCON hash in pwdHash and asks for confirmation. onConfirm shows a progress dialog and starts a
 * ResetPwdNextThread. runBackgroundTask posts the number, the SMS code and the hash, then maps
 * r_code to a code for NextHandler. On success the handler offers login (onGo) or closing
 * (onCancel). pwdHash must be set by onNextClick before onConfirm runs.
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
import app.security.SCON;
import app.ui.handlers.ResetPwdNextCancelListener;
import app.ui.handlers.ResetPwdNextClickListener;
import app.ui.handlers.ResetPwdNextConfirmListener;
import app.ui.handlers.ResetPwdNextDialogListener;
import app.ui.handlers.ResetPwdNextGoListener;
import app.ui.handlers.ResetPwdNextThread;
import app.util.TextHelper;
import app.widget.ToastUtil;

import com.example.mls.mdspaipan.R;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Forgotten password, second step: the new password twice. 确定 (onNextClick) asks first; its 确定
 * (onConfirm) sets the new password with the SMS code ReSetPwd passed (extras u_pnumber,
 * sms_vcode). Then 登录 (onGo) opens the login screen; 取消 and the back arrow close (onCancel).
 */
public class ResetPwdNext extends Activity {
    public EditText pwdEdit;
    public EditText pwd2Edit;
    public Dialog progressDialog = null;
    /**
     * mobile and smsVcode come from ReSetPwd's extras in onCreate and are sent back unchanged with
     * the new password.
     */
    public String mobile = "";
    public String smsVcode = "";
    public String pwdHash = "";
    /**
     * Created during field initialisation, so the Handler uses the Looper of the thread creating
     * the activity.
     */
    public NextHandler handler = new NextHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd_next);
        mobile = getIntent().getStringExtra("u_pnumber");
        smsVcode = getIntent().getStringExtra("sms_vcode");
        pwdEdit = findViewById(R.id.reset_pwd_next_pwd_et);
        pwd2Edit = findViewById(R.id.reset_pwd_next_pwd2_et);
        ImageView backImg = findViewById(R.id.reset_pwd_next_title_back_iv);
        TextView okView = findViewById(R.id.reset_pwd_next_btn_tv);
        backImg.setOnClickListener(new ResetPwdNextCancelListener(this));
        okView.setOnClickListener(new ResetPwdNextClickListener(this));
    }

    /** 222: password set; 401: wrong SMS code; 555: no such user. */
    static class NextHandler extends Handler {
        public WeakReference<ResetPwdNext> activityRef;

        public NextHandler(ResetPwdNext activity) {
            activityRef = new WeakReference<ResetPwdNext>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ResetPwdNext activity = activityRef.get();
            if (activity == null) return;
            // The dialog is dismissed before any outcome is shown.
            if (activity.progressDialog != null) activity.progressDialog.dismiss();
            switch (msg.what) {
                case 222:
                    // On success the user must choose: 登录 goes to the login screen, and 取消 closes
                    // the screen.
                    TextHelper.newMessageDialog(activity, "密码已重置，请重新登录")
                            .setPositiveButton("登录", new ResetPwdNextGoListener(activity))
                            .setNegativeButton("取消", new ResetPwdNextDialogListener(activity)).show();
                    break;
                case 401:
                    Toast.makeText(activity, "验证码错误", Toast.LENGTH_LONG).show();
                    break;
                case 555:
                    Toast.makeText(activity, "用户不存在", Toast.LENGTH_LONG).show();
                    break;
                // Covers 333 and any unexpected code.
                default:
                    Toast.makeText(activity, "网络操作失败", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

    public static void onNextClick(ResetPwdNext n) {
        // The raw text is compared without trimming, so trailing spaces count as part of the
        // password.
        String pwd = n.pwdEdit.getEditableText().toString();
        String pwd2 = n.pwd2Edit.getEditableText().toString();
        if (pwd.length() < 1) {
            ToastUtil.showToast(n, "请输入新密码");
            return;
        }
        if (!pwd.equals(pwd2)) {
            ToastUtil.showToast(n, "两次输入的密码不一致");
            return;
        }
        try {
            // If hashing throws, no dialog appears, so onConfirm cannot be reached with a fresh
            // hash.
            n.pwdHash = SCON.encode(pwd);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        TextHelper.newMessageDialog(n, "确定修改密码?")
                .setPositiveButton("确定", new ResetPwdNextConfirmListener(n))
                .setNegativeButton("取消", null).show();
    }

    /**
     * pwdHash is not checked here; the method relies on being reached only from the dialog that
     * onNextClick shows after hashing.
     */
    public static void onConfirm(ResetPwdNext n) {
        n.progressDialog = ToastUtil.createDialog(n, "正在提交...");
        n.progressDialog.show();
        new ResetPwdNextThread(n).start();
    }

    public static void onGo(ResetPwdNext n) {
        TextHelper.startActivityFor(n, ULogin.class);
        // finish() keeps this screen out of the back stack behind the login screen.
        n.finish();
    }

    public static void onCancel(ResetPwdNext n) {
        n.finish();
    }

    public static void runBackgroundTask(ResetPwdNext n) {
        ApiConfig api = new ApiConfig(n);
        // The new password is sent only as its hash, under u_pwd_new.
        String re = api.postForm(api.getResetPwdUrl(), "u_pnumber=" + n.mobile + "&sms_vcode=" + n.smsVcode + "&u_pwd_new=" + n.pwdHash);
        int msgCode = 333;
        if (re != null) {
            try {
                int r_code = new JSONObject(re).getInt("r_code");
                // Example: r_code 0 gives 222, r_code 3 gives 555 (no such user, as in ReSetPwd),
                // and any other nonzero code gives 401. If the reply is null or unreadable, the
                // code stays 333.
                if (r_code == 0) msgCode = 222;
                else if (r_code == 3) msgCode = 555;
                else msgCode = 401;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        n.handler.sendEmptyMessage(msgCode);
    }
}
