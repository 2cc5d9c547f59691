/*
 * Sends feedback text and optional contact details, signed, to the feedback URL. Empty feedback is
 * refused before login is checked. On r_code 0 the screen closes after a thank-you toast;
 * otherwise the typed text stays in place.
 */
package com.example.mls.mdspaipan.Us;

import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.hints.BaseFortuneActivity;
import app.hints.LoginStore;
import app.ui.handlers.FkViewClickA;
import app.ui.handlers.FkViewClickB;
import app.util.TextHelper;

import com.example.mls.mdspaipan.R;

import org.json.JSONObject;

/** Feedback (意见反馈): the text and a way to reach the user, sent signed; login required. */
public class FkView extends BaseFortuneActivity {
    public EditText contentEdit;
    public EditText contactEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fk_view);
        contentEdit = (EditText) findViewById(R.id.fk_view_content_et);
        contactEdit = (EditText) findViewById(R.id.fk_view_contact_et);
        ((TextView) findViewById(R.id.fk_view_send_tv)).setOnClickListener(new FkViewClickA(this));
        ((ImageView) findViewById(R.id.fk_view_back_iv)).setOnClickListener(new FkViewClickB(this));
        // The result is ignored here. onSendClick checks login again before sending.
        LoginStore.requireLogin(this);
    }

    public static void onSendClick(FkView view) {
        String content = TextHelper.getTrimmedText(view.contentEdit);
        // The length is measured after trimming, so text made only of spaces counts as empty.
        if (content.length() < 1) {
            Toast.makeText(view, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!LoginStore.requireLogin(view)) {
            return;
        }
        // Both fields are URL-encoded. The contact may be empty and is sent as fk_contact= with no
        // value.
        String body = view.calculator.withAuth("fk_content=" + Uri.encode(content) + "&fk_contact=" + Uri.encode(TextHelper.getTrimmedText(view.contactEdit)));
        if (body == null) {
            return;
        }
        view.startDoubleAlt(0, view.calculator.getFeedbackUrl(), body, "正在提交...");
    }

    public static void onBackClick(FkView view) {
        view.finish();
    }

    @Override
    public void onResultA(int requestCode) {
    }

    @Override
    public void onResultB(int requestCode) {
    }

    @Override
    public void onResultC(int requestCode) {
        Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResultD(int requestCode) {
        try {
            int resultCd = new JSONObject(getResult()).getInt("r_code");
            // Only r_code 0 closes the screen. Other codes go to handleLoginError first, and 提交失败
            // shows only when it returns false.
            if (resultCd == 0) {
                Toast.makeText(this, "提交成功，谢谢你的反馈", Toast.LENGTH_SHORT).show();
                finish();
            } else if (!LoginStore.handleLoginError(resultCd, this)) {
                Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // An unparsable response or a missing r_code is reported as 数据错误.
            TextHelper.reportError(e, this, "数据错误", Toast.LENGTH_SHORT);
        }
    }
}
