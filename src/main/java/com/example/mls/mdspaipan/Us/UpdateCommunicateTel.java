/*
 * Changes the contact phone through two signed requests sent with BaseFortuneActivity's
 * startDoubleAlt. edit asks for an SMS code for the typed number, and save sends that number with
 * the code. Both start with readMobile, which copies the trimmed field into newMobile, so the
 * number returned to the caller is the one from the last save request. Replies come to onResultC,
 * which shows a network failure, or to onResultD with the response. onResultD tells the two
 * requests apart by the type number passed to startDoubleAlt.
 */
package com.example.mls.mdspaipan.Us;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.hints.BaseFortuneActivity;
import app.hints.LoginStore;
import app.ui.handlers.BackClickListener;
import app.ui.handlers.UpdateCommunicateTelButtonListener;
import app.ui.handlers.UpdateCommunicateTelSaveListener;
import app.util.TextHelper;
import app.widget.ToastUtil;

import com.example.mls.mdspaipan.R;

import org.json.JSONObject;

/**
 * Change the contact ("交流") phone, opened by SelfView with extra comm_mobile and request code
 * 9999. 获取短信验证码 (edit) has an SMS code sent to the new number; 保存 (save) sets it with that
 * code and returns result code 234 with extra new_comm_mobile. Both requests are signed.
 */
public class UpdateCommunicateTel extends BaseFortuneActivity {
    public TextView oldMobileText;
    public EditText mobileEdit;
    public EditText smsVcodeEdit;
    public Button smsVcodeButton;
    public String newMobile = "";
    /** Request types for startDoubleAlt, matched in onResultC/onResultD. */
    public int smsVcodeType = 1;
    public int saveType = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_communicate_tel);
        oldMobileText = findViewById(R.id.update_comm_tel_old_tv);
        mobileEdit = findViewById(R.id.update_comm_tel_mobile_et);
        smsVcodeEdit = findViewById(R.id.update_comm_tel_sms_vcode_et);
        smsVcodeButton = findViewById(R.id.update_comm_tel_sms_vcode_btn);
        ImageView backImg = findViewById(R.id.update_comm_tel_title_back_iv);
        TextView saveView = findViewById(R.id.update_comm_tel_btn_tv);
        backImg.setOnClickListener(new BackClickListener(this));
        smsVcodeButton.setOnClickListener(new UpdateCommunicateTelButtonListener(this));
        saveView.setOnClickListener(new UpdateCommunicateTelSaveListener(this));
        String old = getIntent().getStringExtra("comm_mobile");
        // A missing extra shows as an empty old number.
        oldMobileText.setText(old == null ? "" : old);
    }

    public static boolean readMobile(UpdateCommunicateTel tel) {
        tel.newMobile = TextHelper.getTrimmedText(tel.mobileEdit);
        if (tel.newMobile.length() < 1) {
            ToastUtil.showToast(tel, "请输入新的交流电话");
            return false;
        }
        return true;
    }

    public static void edit(UpdateCommunicateTel tel) {
        if (!readMobile(tel)) return;
        // When withAuth returns null, the request ends here with no message.
        String params = tel.calculator.withAuth("comm_mobile_new=" + tel.newMobile);
        if (params == null) return;
        tel.startDoubleAlt(tel.smsVcodeType, tel.calculator.getCommSmsUrl(), params, "正在获取短信验证码");
    }

    public static void save(UpdateCommunicateTel tel) {
        if (!readMobile(tel)) return;
        String vcode = TextHelper.getTrimmedText(tel.smsVcodeEdit);
        // Fewer than four characters after trimming count as no code. For example, "123" is
        // refused and "1234" is sent.
        if (vcode.length() < 4) {
            ToastUtil.showToast(tel, "请输入短信验证码");
            return;
        }
        String params = tel.calculator.withAuth("comm_mobile_new=" + tel.newMobile + "&sms_vcode=" + vcode);
        if (params == null) return;
        tel.startDoubleAlt(tel.saveType, tel.calculator.getCommMobileUrl(), params, "正在提交...");
    }

    @Override
    public void onResultA(int m) {
    }

    @Override
    public void onResultB(int m) {
    }

    @Override
    public void onResultC(int type) {
        ToastUtil.showToast(this, "网络操作失败");
    }

    @Override
    public void onResultD(int type) {
        try {
            // A body that is not JSON, or that lacks "r_code", throws and is only logged, so the
            // user sees nothing.
            int rcode = new JSONObject(getResult()).getInt("r_code");
            if (rcode != 0) {
                // handleLoginError sees every non-zero code first. When it returns true, no
                // message is shown here.
                if (LoginStore.handleLoginError(rcode, this)) return;
                // Of the remaining codes, 3 reads as no such user and every other one as a wrong
                // code.
                ToastUtil.showToast(this, rcode == 3 ? "用户不存在" : "验证码错误");
                return;
            }
            if (type == smsVcodeType) {
                ToastUtil.showToast(this, "短信验证码已经发送");
            } else if (type == saveType) {
                Intent data = new Intent();
                data.putExtra("new_comm_mobile", newMobile);
                // The result code 234 and the new number are set before finish, so the caller
                // receives them.
                setResult(234, data);
                ToastUtil.showToast(this, "修改成功");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
