/*
 * Changes the password in three steps. First, submit checks the fields on the UI thread and starts
 * UpdatePwdThread behind a progress dialog. Second, runBackgroundTask hashes both passwords with
 * SCON, posts a signed request and sends one code to UpdatePwdHandler. Third, the handler runs on
 * the UI thread and either stores the new password through LoginStore.storePassword and closes, or
 * shows the reason. submit fills oldPwd and newPwd before the thread starts, and runBackgroundTask
 * and the handler read them afterwards.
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
import app.ui.handlers.UpdatePwdButtonListener;
import app.ui.handlers.UpdatePwdClickListener;
import app.ui.handlers.UpdatePwdThread;
import app.widget.ToastUtil;

import com.example.mls.mdspaipan.R;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Change the password of the logged-in user (from SelfView): the old password and the new one
 * twice, sent as SCON hashes in a signed request. On success the new hash is stored, so the next
 * requests are signed with it. The back arrow runs onButtonClick.
 */
public class UpdatePwd extends Activity {
    public EditText oldPwdEdit;
    public EditText pwdEdit;
    public EditText pwd2Edit;
    public Dialog progressDialog = null;
    public String oldPwd = "";
    public String newPwd = "";
    /**
     * The activity is held only weakly, so messages that arrive after the screen is gone are
     * dropped.
     */
    public UpdatePwdHandler handler = new UpdatePwdHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        oldPwdEdit = findViewById(R.id.update_pwd_old_et);
        pwdEdit = findViewById(R.id.update_pwd_new_et);
        pwd2Edit = findViewById(R.id.update_pwd_new2_et);
        ImageView backImg = findViewById(R.id.update_pwd_title_back_iv);
        TextView okView = findViewById(R.id.update_pwd_btn_tv);
        backImg.setOnClickListener(new UpdatePwdClickListener(this));
        okView.setOnClickListener(new UpdatePwdButtonListener(this));
    }

    /** 222: changed; 333: failed; 444: wrong old password; 555: no such user; 999: nothing to show. */
    static class UpdatePwdHandler extends Handler {
        public WeakReference<UpdatePwd> activityRef;

        public UpdatePwdHandler(UpdatePwd activity) {
            activityRef = new WeakReference<UpdatePwd>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UpdatePwd activity = activityRef.get();
            if (activity == null) return;
            // The dialog is dismissed for every code. 999 shows nothing else and leaves the screen
            // open.
            if (activity.progressDialog != null) activity.progressDialog.dismiss();
            switch (msg.what) {
                case 222:
                    // newPwd still holds the text submit read, since nothing writes it between the
                    // request and this message.
                    LoginStore.storePassword(activity.newPwd, activity);
                    Toast.makeText(activity, "修改成功", Toast.LENGTH_LONG).show();
                    activity.finish();
                    break;
                case 333:
                    Toast.makeText(activity, "网络操作失败", Toast.LENGTH_LONG).show();
                    break;
                case 444:
                    Toast.makeText(activity, "原密码错误", Toast.LENGTH_LONG).show();
                    break;
                case 555:
                    Toast.makeText(activity, "用户不存在", Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }
    }

    public static void submit(UpdatePwd u) {
        // Passwords are not trimmed, so leading or trailing spaces count. The old one is only
        // checked for being non-empty.
        u.oldPwd = u.oldPwdEdit.getEditableText().toString();
        u.newPwd = u.pwdEdit.getEditableText().toString();
        String pwd2 = u.pwd2Edit.getEditableText().toString();
        if (u.oldPwd.length() < 1) {
            ToastUtil.showToast(u, "请输入原密码");
            return;
        }
        if (u.newPwd.length() < 1) {
            ToastUtil.showToast(u, "请输入新密码");
            return;
        }
        // The match is exact. For example, "abc" and "abc " differ, and the method stops here with
        // no request sent.
        if (!u.newPwd.equals(pwd2)) {
            ToastUtil.showToast(u, "两次输入的密码不一致");
            return;
        }
        u.progressDialog = ToastUtil.createDialog(u, "正在提交...");
        u.progressDialog.show();
        new UpdatePwdThread(u).start();
    }

    public static void onButtonClick(UpdatePwd u) {
        u.finish();
    }

    public static void runBackgroundTask(UpdatePwd u) {
        ApiConfig api = new ApiConfig(u);
        // 999 remains when hashing throws or withAuth returns null. The handler then only
        // dismisses the dialog.
        int msgCode = 999;
        String params = null;
        try {
            params = api.withAuth("u_pwd_old=" + SCON.encode(u.oldPwd) + "&u_pwd_new=" + SCON.encode(u.newPwd));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params != null) {
            String re = api.postForm(api.getUpdatePwdUrl(), params);
            // 333 covers both no response and a body without a readable r_code.
            msgCode = 333;
            if (re != null) {
                try {
                    int r_code = new JSONObject(re).getInt("r_code");
                    // The order matters. handleLoginError sees every non-zero code before 3 is
                    // mapped to 555, so a code it claims shows nothing. Any other unclaimed code
                    // becomes 444, a wrong old password.
                    if (r_code == 0) msgCode = 222;
                    else if (LoginStore.handleLoginError(r_code, u)) msgCode = 999;
                    else if (r_code == 3) msgCode = 555;
                    else msgCode = 444;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        u.handler.sendEmptyMessage(msgCode);
    }
}
