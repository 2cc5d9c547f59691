/*
 * Runs the first step of a password reset. Click listeners call the static methods here, which
 * read and check the inputs, set step and call startTask. startTask shows a progress dialog and
 * starts a PwdThread. runResetTask posts one form for the current step and turns the server's
 * r_code into a message code for ResetHandler. ResetHandler dismisses the dialog and either shows
 * the outcome or opens ResetPwdNext. mobile, imgVcode, smsVcode and step are shared between the
 * click methods and runResetTask, so all of them must be set before startTask is called.
 */
package com.example.mls.mdspaipan.Us;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.hints.ApiConfig;
import app.hints.ImageLoadCallback;
import app.hints.LoginStore;
import app.ui.handlers.PwdBackClickListener;
import app.ui.handlers.PwdCallbackListener;
import app.ui.handlers.PwdCheckOneListener;
import app.ui.handlers.PwdCheckTwoListener;
import app.ui.handlers.PwdSendCodeClickListener;
import app.ui.handlers.PwdSubmitClickListener;
import app.ui.handlers.PwdThread;
import app.util.TextHelper;
import app.widget.ToastUtil;

import com.example.mls.mdspaipan.R;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Forgotten password, first step: the phone number, where the SMS code goes (resetType 1: that
 * number, 2: the account's contact phone), the image code and the SMS code. 获取短信验证码 first
 * loads an image code for the number; with the image code typed it has the SMS code sent. 下一步
 * has the server check the SMS code and opens ResetPwdNext with the number and the code.
 */
public class ReSetPwd extends Activity {
    /**
     * Static, so it keeps whatever value an earlier instance left; onCreate sets it back to 1. It
     * is sent as r_type only in the step-1 request.
     */
    public static int resetType = 1;
    public EditText mobileEdit;
    public EditText imgVcodeEdit;
    public EditText smsVcodeEdit;
    public ImageView validateImage;
    public Button smsVcodeButton;
    /**
     * Null until the first startTask; each handler branch checks for null before dismissing, so a
     * message with no dialog is harmless.
     */
    public Dialog progressDialog = null;
    /** 1 sends the SMS code, 2 checks it. */
    public int step = 1;
    /**
     * These fields hold the trimmed input captured at click time. runResetTask builds its request
     * from them, not from the EditTexts.
     */
    public String mobile = "";
    public String imgVcode = "";
    public String smsVcode = "";
    public ImageLoadCallback callback = new PwdCallbackListener(this);
    /**
     * Created during field initialisation, which runs on the thread that builds the activity, so
     * the no-argument Handler binds to that thread's Looper.
     */
    public ResetHandler handler = new ResetHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_set_pwd);
        // Undoes any value left in the static field by a previous visit, so that it agrees with
        // checkOne being ticked just below.
        resetType = 1;
        mobileEdit = findViewById(R.id.re_set_pwd_mobile_et);
        imgVcodeEdit = findViewById(R.id.re_set_pwd_img_vcode_et);
        smsVcodeEdit = findViewById(R.id.re_set_pwd_sms_vcode_et);
        validateImage = findViewById(R.id.re_set_pwd_validate_img);
        smsVcodeButton = findViewById(R.id.re_set_pwd_sms_vcode_btn);
        CheckBox checkOne = findViewById(R.id.re_set_pwd_type1_cb);
        CheckBox checkTwo = findViewById(R.id.re_set_pwd_type2_cb);
        ImageView backImg = findViewById(R.id.re_set_pwd_title_back_iv);
        TextView nextView = findViewById(R.id.re_set_pwd_next_tv);
        checkOne.setChecked(true);
        checkOne.setOnCheckedChangeListener(new PwdCheckOneListener(this));
        checkTwo.setOnCheckedChangeListener(new PwdCheckTwoListener(this));
        backImg.setOnClickListener(new PwdBackClickListener(this));
        smsVcodeButton.setOnClickListener(new PwdSendCodeClickListener(this));
        nextView.setOnClickListener(new PwdSubmitClickListener(this));
        // Prefills the number with the stored member id, which may be empty if no one is logged
        // in.
        mobileEdit.setText(LoginStore.memberId);
    }

    /** 211: SMS code sent; 212: code right; 401: wrong code; 555: no such user; 615: no contact phone. */
    static class ResetHandler extends Handler {
        public WeakReference<ReSetPwd> activityRef;

        public ResetHandler(ReSetPwd activity) {
            activityRef = new WeakReference<ReSetPwd>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference does not keep a closed activity alive; if it has been collected,
            // the message is dropped.
            ReSetPwd activity = activityRef.get();
            if (activity == null) return;
            // The dialog is dismissed before every outcome, including unknown codes, so the
            // spinner never stays up after a reply.
            if (activity.progressDialog != null) activity.progressDialog.dismiss();
            switch (msg.what) {
                case 211:
                    Toast.makeText(activity, "短信验证码已经发送", Toast.LENGTH_SHORT).show();
                    break;
                case 212:
                    // The next screen sends the number and SMS code again together with the new
                    // password. finish() removes this screen from the back stack.
                    Intent intent = new Intent(activity, ResetPwdNext.class);
                    intent.putExtra("u_pnumber", activity.mobile);
                    intent.putExtra("sms_vcode", activity.smsVcode);
                    activity.startActivity(intent);
                    activity.finish();
                    break;
                case 401:
                    Toast.makeText(activity, "验证码错误", Toast.LENGTH_LONG).show();
                    break;
                case 555:
                    Toast.makeText(activity, "用户不存在", Toast.LENGTH_LONG).show();
                    break;
                case 615:
                    Toast.makeText(activity, "没有设置交流电话", Toast.LENGTH_LONG).show();
                    break;
                // Catches 333, which means no response or a reply whose r_code could not be read.
                default:
                    Toast.makeText(activity, "网络操作失败", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

    /**
     * Always overwrites r.mobile, even with an empty string. Only emptiness is checked; the
     * number's format is not.
     */
    public static boolean readMobile(ReSetPwd r) {
        r.mobile = TextHelper.getTrimmedText(r.mobileEdit);
        if (r.mobile.length() < 1) {
            ToastUtil.showToast(r, "请输入手机号码");
            return false;
        }
        return true;
    }

    public static void onBackClicked(ReSetPwd r) {
        r.finish();
    }

    /**
     * Keeps the send button disabled from the start of an image load until success is reported;
     * without that call it stays disabled.
     */
    public static void onLoadStarted(ReSetPwd r) {
        r.smsVcodeButton.setEnabled(false);
    }

    public static void onLoadSucceeded(ReSetPwd r) {
        r.smsVcodeButton.setEnabled(true);
    }

    public static void onSendCodeClicked(ReSetPwd r) {
        if (!readMobile(r)) return;
        r.imgVcode = TextHelper.getTrimmedText(r.imgVcodeEdit);
        // Fewer than four characters, including empty, counts as no image code. Example: "ab" has
        // length 2, so a fresh image for the number is loaded and nothing is sent. The first click
        // therefore fetches the image, and a later click with the code typed sends the SMS.
        if (r.imgVcode.length() < 4) {
            ApiConfig api = new ApiConfig(r);
            ApiConfig.loadImage(r.validateImage, api.imageCodeUrl(r.mobile), r.callback);
            ToastUtil.showToast(r, "请输入图形验证码");
            return;
        }
        // Must be set before startTask, because runResetTask picks the URL and the form body from
        // it.
        r.step = 1;
        r.startTask();
    }

    public static void onSubmitClicked(ReSetPwd r) {
        if (!readMobile(r)) return;
        r.smsVcode = TextHelper.getTrimmedText(r.smsVcodeEdit);
        if (r.smsVcode.length() < 4) {
            ToastUtil.showToast(r, "请输入短信验证码");
            return;
        }
        r.step = 2;
        r.startTask();
    }

    public final void startTask() {
        // The dialog is shown before the thread starts, so it already exists when the handler
        // later dismisses it.
        progressDialog = ToastUtil.createDialog(this, "正在提交...");
        progressDialog.show();
        new PwdThread(this).start();
    }

    public static void runResetTask(ReSetPwd r) {
        ApiConfig api = new ApiConfig(r);
        String re;
        if (r.step == 1) {
            re = api.postForm(api.getSmsUrl(), "u_pnumber=" + r.mobile + "&img_vcode=" + r.imgVcode + "&sms_type=" + LoginStore.updType + "&r_type=" + resetType);
        } else {
            // The check request carries neither the image code nor r_type. The updType value must
            // match the one sent in step 1.
            re = api.postForm(api.getSmsCheckUrl(), "u_pnumber=" + r.mobile + "&sms_vcode=" + r.smsVcode + "&sms_type=" + LoginStore.updType);
        }
        // Stays 333 when postForm returns null or the JSON lacks an integer r_code; the handler's
        // default branch reports that as a network failure.
        int msgCode = 333;
        if (re != null) {
            try {
                int r_code = new JSONObject(re).getInt("r_code");
                // Example: step 2 with r_code 0 gives 212, which opens ResetPwdNext. r_code 3
                // gives 555 and r_code 15 gives 615 in either step; any other nonzero code gives
                // 401.
                if (r_code == 0) msgCode = r.step == 1 ? 211 : 212;
                else if (r_code == 3) msgCode = 555;
                else if (r_code == 15) msgCode = 615;
                else msgCode = 401;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only this message code reaches the UI. The handler reads mobile and smsVcode back from
        // the activity when it receives 212.
        r.handler.sendEmptyMessage(msgCode);
    }
}
