/*
 * Runs the first step of registration. Click listeners call the static methods here. save loads an
 * image code for the typed number. onSendCodeClicked and onRegisterClicked validate the input, set
 * step and call submit, which shows a progress dialog and starts a RegOpThread. runQuery posts the
 * form for the current step and maps the server's r_code to a code that RegHandler shows or acts
 * on. On success, RegHandler passes the number and SMS code to RegOpPwd. The fields mobile,
 * imgVcode, smsVcode and step are the shared state, and they must be set before submit.
 */
package com.example.mls.mdspaipan.Us;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.hints.ApiConfig;
import app.hints.ImageLoadCallback;
import app.hints.LoginStore;
import app.ui.handlers.RegOpBackClickListener;
import app.ui.handlers.RegOpCallbackListener;
import app.ui.handlers.RegOpRegisterClickListener;
import app.ui.handlers.RegOpSaveListener;
import app.ui.handlers.RegOpSendCodeClickListener;
import app.ui.handlers.RegOpThread;
import app.util.TextHelper;
import app.widget.ToastUtil;

import com.example.mls.mdspaipan.R;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Registration, first step: the phone number, the image code (换一张 loads one for the number, save)
 * and the SMS code the server sends once the image code is right. 下一步 has the server check the
 * SMS code and opens RegOpPwd with the number and the code. Requests run on RegOpThread (runQuery);
 * step says which one.
 */
public class RegOp extends Activity {
    public EditText mobileEdit;
    public EditText imgVcodeEdit;
    public EditText smsVcodeEdit;
    public ImageView validateImage;
    public Button smsVcodeButton;
    public TextView nextView;
    /**
     * Null until the first submit; the handler checks for null before dismissing.
     */
    public Dialog progressDialog = null;
    /** 1 sends the SMS code, 2 checks it. */
    public int step = 1;
    /**
     * These fields hold the trimmed input taken when a button is clicked. runQuery reads only
     * these, never the EditTexts.
     */
    public String mobile = "";
    public String imgVcode = "";
    public String smsVcode = "";
    public ImageLoadCallback callback = new RegOpCallbackListener(this);
    /**
     * Built during field initialisation, so the Handler is tied to the Looper of the thread
     * creating the activity.
     */
    public RegHandler handler = new RegHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_op);
        mobileEdit = findViewById(R.id.reg_op_mobile_et);
        imgVcodeEdit = findViewById(R.id.reg_op_img_vcode_et);
        smsVcodeEdit = findViewById(R.id.reg_op_sms_vcode_et);
        validateImage = findViewById(R.id.reg_op_validate_img);
        smsVcodeButton = findViewById(R.id.reg_op_sms_vcode_btn);
        nextView = findViewById(R.id.reg_op_next_tv);
        ImageView backImg = findViewById(R.id.reg_op_title_back_iv);
        TextView tryView = findViewById(R.id.reg_op_img_vcode_try_tv);
        backImg.setOnClickListener(new RegOpBackClickListener(this));
        tryView.setOnClickListener(new RegOpSaveListener(this));
        smsVcodeButton.setOnClickListener(new RegOpSendCodeClickListener(this));
        nextView.setOnClickListener(new RegOpRegisterClickListener(this));
    }

    /** 211: SMS code sent; 212: code right, next step; 333: no answer; 401: wrong code; 402: number already registered. */
    static class RegHandler extends Handler {
        public WeakReference<RegOp> activityRef;

        public RegHandler(RegOp activity) {
            activityRef = new WeakReference<RegOp>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RegOp activity = activityRef.get();
            // The weak reference lets a closed activity be collected; a late reply for it is
            // ignored.
            if (activity == null) return;
            // The dialog is dismissed for every code, so no outcome leaves the spinner on screen.
            if (activity.progressDialog != null) activity.progressDialog.dismiss();
            switch (msg.what) {
                case 211:
                    Toast.makeText(activity, "短信验证码已经发送", Toast.LENGTH_SHORT).show();
                    break;
                case 212:
                    Intent intent = new Intent(activity, RegOpPwd.class);
                    intent.putExtra("u_pnumber", activity.mobile);
                    intent.putExtra("sms_vcode", activity.smsVcode);
                    activity.startActivity(intent);
                    // finish() removes this screen from the back stack, so Back from RegOpPwd does
                    // not return here.
                    activity.finish();
                    break;
                case 401:
                    Toast.makeText(activity, "验证码错误", Toast.LENGTH_LONG).show();
                    break;
                case 402:
                    Toast.makeText(activity, "该手机号码已经注册", Toast.LENGTH_LONG).show();
                    break;
                // This branch handles 333 and any unexpected code.
                default:
                    Toast.makeText(activity, "网络操作失败", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

    /**
     * regOp.mobile is overwritten even when the result is empty. Only emptiness is rejected; the
     * number's format is not checked.
     */
    public static boolean readMobile(RegOp regOp) {
        regOp.mobile = TextHelper.getTrimmedText(regOp.mobileEdit);
        if (regOp.mobile.length() < 1) {
            ToastUtil.showToast(regOp, "请输入手机号码");
            return false;
        }
        return true;
    }

    /** 换一张: an image code for the number typed. */
    public static void save(RegOp regOp) {
        // An image code is tied to a number, so a new image is loaded only once a number has been
        // entered.
        if (!readMobile(regOp)) return;
        ApiConfig api = new ApiConfig(regOp);
        ApiConfig.loadImage(regOp.validateImage, api.imageCodeUrl(regOp.mobile), regOp.callback);
    }

    /**
     * The send button stays disabled from the start of an image load until finishLoading runs.
     */
    public static void startLoading(RegOp regOp) {
        regOp.smsVcodeButton.setEnabled(false);
    }

    public static void finishLoading(RegOp regOp) {
        regOp.smsVcodeButton.setEnabled(true);
    }

    public static void onBackClicked(RegOp regOp) {
        regOp.finish();
    }

    public static void onSendCodeClicked(RegOp regOp) {
        if (!readMobile(regOp)) return;
        regOp.imgVcode = TextHelper.getTrimmedText(regOp.imgVcodeEdit);
        // Fewer than four characters counts as missing. Unlike the reset screen, nothing is loaded
        // here; the user has to press 换一张.
        if (regOp.imgVcode.length() < 4) {
            ToastUtil.showToast(regOp, "请输入图形验证码");
            return;
        }
        // Must be set before submit, because runQuery chooses the URL and form body from it.
        regOp.step = 1;
        submit(regOp);
    }

    public static void onRegisterClicked(RegOp regOp) {
        if (!readMobile(regOp)) return;
        regOp.smsVcode = TextHelper.getTrimmedText(regOp.smsVcodeEdit);
        if (regOp.smsVcode.length() < 4) {
            ToastUtil.showToast(regOp, "请输入短信验证码");
            return;
        }
        regOp.step = 2;
        submit(regOp);
    }

    /** Runs the request of the current step. */
    public static void submit(RegOp regOp) {
        // The dialog exists before the thread starts, so RegHandler always has something to
        // dismiss.
        regOp.progressDialog = ToastUtil.createDialog(regOp, "正在提交...");
        regOp.progressDialog.show();
        new RegOpThread(regOp).start();
    }

    public static void runQuery(RegOp regOp) {
        ApiConfig api = new ApiConfig(regOp);
        String re;
        if (regOp.step == 1) {
            // Both requests use LoginStore.regType as sms_type, so the SMS is sent and checked as
            // a registration code.
            re = api.postForm(api.getSmsUrl(), "u_pnumber=" + regOp.mobile + "&img_vcode=" + regOp.imgVcode + "&sms_type=" + LoginStore.regType);
        } else {
            re = api.postForm(api.getSmsCheckUrl(), "u_pnumber=" + regOp.mobile + "&sms_vcode=" + regOp.smsVcode + "&sms_type=" + LoginStore.regType);
        }
        // Stays 333 if postForm returns null or r_code cannot be read from the reply.
        int msgCode = 333;
        if (re != null) {
            try {
                int r_code = new JSONObject(re).getInt("r_code");
                // Example: step 1 with r_code 0 gives 211, which only shows a toast. r_code 2
                // gives 402 in either step, and any other nonzero code gives 401.
                if (r_code == 0) msgCode = regOp.step == 1 ? 211 : 212;
                else if (r_code == 2) msgCode = 402;
                else msgCode = 401;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        regOp.handler.sendEmptyMessage(msgCode);
    }
}
