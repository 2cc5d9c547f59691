/*
 * Runs an account cancellation form in two server round trips. On creation it shows a warning note
 * and, for a logged-in member, loads an image verification code into validateImage. A valid image
 * code is sent as request type imgVcodeType with action "simvc", and its success means an SMS code
 * was sent. A valid SMS code is sent as type smsVcodeType with action "zx", and its success clears
 * membership and login state and closes the form. Both requests go through startDoubleAlt;
 * onResultC shows a failure message and onResultD parses the reply, each told apart by the type
 * number, while the static helpers let code holding a form reference drive it.
 */
package com.example.mls.mdspaipan.Us;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.hints.ApiConfig;
import app.hints.AppSettings;
import app.hints.BaseFortuneActivity;
import app.hints.ImageLoadCallback;
import app.hints.LoginStore;
import app.hints.MembershipManager;
import app.ui.handlers.BackClickListener;
import app.ui.handlers.CancelConfirmListener;
import app.ui.handlers.ImageCodeCallback;
import app.ui.handlers.ImgVcodeClickListener;
import app.ui.handlers.SmsVcodeClickListener;
import app.ui.handlers.SubmitClickListener;

import app.util.TextHelper;

import com.example.mls.mdspaipan.R;

import org.json.JSONObject;

import app.widget.ToastUtil;

public class ZhuXiaoForm extends BaseFortuneActivity {

    /**
     * Reset to false each time the form is created and set true only after the server confirms
     * cancellation, so it can still be read after the activity has finished.
     */
    public static boolean accountCancelled = false;
    public ImageView validateImage = null;
    public EditText imgVcodeEdit;
    public EditText smsVcodeEdit;
    public TextView imgVcodeTryView;
    public Button smsVcodeButton;
    public TextView submitView;
    public TextView noteView;
    /**
     * Request types passed to startDoubleAlt and matched again in onResultC and onResultD; the two
     * values must differ or the reply handling cannot tell the steps apart.
     */
    public int imgVcodeType = 1;
    public int smsVcodeType = 2;
    /**
     * Action names encoded together with the entered code by calculator.encodeParams; the image
     * step uses the first, the SMS step the second.
     */
    public String imgVcodeAction = "simvc";
    public String smsVcodeAction = "zx";
    /**
     * One callback bound to this form, reused by every image load including reloads.
     */
    public ImageLoadCallback callback = new ImageCodeCallback(this);

    /**
     * Turns the SMS button and the submit view off together; enableButtons turns both back on.
     */
    public static void disableButtons(ZhuXiaoForm form) {
        form.smsVcodeButton.setEnabled(false);
        form.submitView.setEnabled(false);
    }

    public static void enableButtons(ZhuXiaoForm form) {
        form.smsVcodeButton.setEnabled(true);
        form.submitView.setEnabled(true);
    }

    /**
     * Checks the typed image code and, if it passes, signs and encodes it and starts the
     * image-code request, whose success shows that an SMS code was sent.
     */
    public static void sendImgVcode(ZhuXiaoForm form) {
        String vcode = "";
        String input = form.imgVcodeEdit.getEditableText().toString();
        if (input != null) {
            vcode = input.trim();
            // the code must have at least 4 characters, all digits
            if (vcode.length() < 4) {
                ToastUtil.showToast(form, "请输入图形验证码");
                vcode = "";
            } else {
                for (int i = 0; i < vcode.length(); i++) {
                    char chars = vcode.charAt(i);
                    // Accepts only characters '0' (48) through '9' (57); a single other character,
                    // as in "12a4", rejects the whole code.
                    if (chars > 57 || chars < 48) {
                        ToastUtil.showToast(form, "请输入正确的图形验证码");
                        vcode = "";
                        break;
                    }
                }
            }
        }
        // Every failed check resets vcode to empty, so only codes of four or more digits reach
        // here; a blank field or "123" sends nothing.
        if (vcode.length() >= 2) {
            final String sign = form.calculator.createSign();
            final String text = form.calculator.encodeParams(form.imgVcodeAction, vcode);
            form.startDoubleAlt(form.imgVcodeType, sign, text, "正在获取短信验证码");
        }
    }

    /**
     * Fetches a new image code into validateImage through loadImgVcode.
     */
    public static void reloadImgVcode(ZhuXiaoForm form) {
        form.loadImgVcode();
    }

    public static void closeForm(ZhuXiaoForm form) {
        form.finish();
    }

    public static void confirmCancel(ZhuXiaoForm form) {
        form.showCancelDialog();
    }

    /**
     * Same checks as sendImgVcode, but a passing SMS code goes out as the smsVcodeType request
     * with action "zx", whose success cancels the account.
     */
    public static void sendSmsVcode(ZhuXiaoForm form) {
        String vcode = "";
        String input = form.smsVcodeEdit.getEditableText().toString();
        if (input != null) {
            vcode = input.trim();
            // the code must have at least 4 characters, all digits
            if (vcode.length() < 4) {
                ToastUtil.showToast(form, "请输入短信验证码");
                vcode = "";
            } else {
                for (int i = 0; i < vcode.length(); i++) {
                    char c = vcode.charAt(i);
                    if (c > 57 || c < 48) {
                        ToastUtil.showToast(form, "请输入正确的短信验证码");
                        vcode = "";
                        break;
                    }
                }
            }
        }
        if (vcode.length() >= 2) {
            final String sign = form.calculator.createSign();
            final String text = form.calculator.encodeParams(form.smsVcodeAction, vcode);
            form.startDoubleAlt(form.smsVcodeType, sign, text, "正在获取短信验证码");
        }
    }

    @Override
    public void onResultB(int param) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhu_xiao_form);
        // Cleared here so a value left by an earlier successful run of this form is not read as a
        // new cancellation.
        accountCancelled = false;
        ImageView imageView = (ImageView) findViewById(R.id.activity_zhuxiao_title_back_iv);
        this.validateImage = (ImageView) findViewById(R.id.activity_zhuxiao_validate_img);
        this.imgVcodeEdit = (EditText) findViewById(R.id.activity_zhuxiao_img_vcode_et);
        this.smsVcodeEdit = (EditText) findViewById(R.id.activity_zhuxiao_duxin_vcode_et);
        this.imgVcodeTryView = (TextView) findViewById(R.id.activity_zhuxiao_img_vcode_try_tv);
        this.smsVcodeButton = (Button) findViewById(R.id.activity_zhuxiao_duxin_vcode_btn);
        this.submitView = (TextView) findViewById(R.id.activity_zhuxiao_btn);
        this.noteView = (TextView) findViewById(R.id.activity_zhuxiao_note_tv);
        this.imgVcodeTryView.setOnClickListener(new ImgVcodeClickListener(this));
        this.smsVcodeButton.setOnClickListener(new SmsVcodeClickListener(this));
        this.submitView.setOnClickListener(new SubmitClickListener(this));
        imageView.setOnClickListener(new BackClickListener(this));
        // Builds the warning note: the user gives up the app and any remaining membership, all of
        // the user's data is deleted, and the phone number can no longer log in but may register
        // again.
        StringBuilder sb = new StringBuilder();
        sb.append("注意：执行注销操作将导致：\n");
        sb.append("1.用户主动放弃本软件的使用，包括剩余的会员权益；\n");
        sb.append("2.系统将删除用户在本软件系统的所有信息，包括用户基本信息、网络收藏等信息；\n");
        sb.append("3.当前手机号码不能再登录软件，但可以重新注册登录；\n");
        String note = sb.toString();
        this.noteView.setText(note);
        // Runs last because it writes into validateImage, which must already be bound above.
        this.loadImgVcode();
    }

    /**
     * Returns without loading when LoginStore.requireLogin reports no login; otherwise builds the
     * image URL from the stored member id and loads it into validateImage with the shared
     * callback.
     */
    public final void loadImgVcode() {
        if (!LoginStore.requireLogin(this)) {
            return;
        }
        String url = calculator.imageCodeUrl(LoginStore.memberId);
        ApiConfig.loadImage(this.validateImage, url, this.callback);
    }

    @Override
    public void onResultA(int i) {

    }

    /**
     * A failed image-code step means the SMS code could not be requested, and a failed SMS step
     * means the cancellation failed; any other type shows nothing.
     */
    @Override
    public void onResultC(int type) {
        String note;
        if (type == this.imgVcodeType) {
            note = "获取短信验证码操作故障";
        } else if (type == this.smsVcodeType) {
            note = "注销操作故障";
        } else {
            return;
        }
        ToastUtil.showToast(this, note);
    }

    @Override
    public void onResultD(int type) {
        // Replies of other request types are not handled here.
        if (!(type == this.imgVcodeType || type == this.smsVcodeType)) {
            return;
        }
        try {
            // getResult must hold JSON with an integer r_code; malformed text or a missing key
            // throws, and the catch below only prints the stack trace.
            int rcode = (new JSONObject(getResult())).getInt("r_code");
            // Any non-zero code goes to LoginStore.handleLoginError and ends the step, so a
            // rejected SMS code leaves the account logged in.
            if (rcode != 0) {
                LoginStore.handleLoginError(rcode, this);
                ToastUtil.showToast(this, "数据错误");
                return;
            }
            if (type == imgVcodeType) {
                ToastUtil.showToast(this, "短信验证码已经发送");
            } else if (type == smsVcodeType) {
                // Membership, login and settings are cleared and accountCancelled set before
                // finish, so anything that reads them after the form closes sees the account as
                // gone.
                MembershipManager.setFreeState(this);
                LoginStore.logout(this);
                AppSettings.setReglong(this, false);
                ToastUtil.showToast(this, "注销成功");
                accountCancelled = true;
                finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Only the positive button has a listener, CancelConfirmListener, bound to this form.
     */
    public final void showCancelDialog() {
        TextHelper.newMessageDialog(this, "确定注销?").setPositiveButton("确定", new CancelConfirmListener(this)).setNegativeButton("取消", null).show();
    }
}
