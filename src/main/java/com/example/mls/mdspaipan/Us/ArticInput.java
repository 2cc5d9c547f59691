/*
 * Collects a title, a kind and body text for a new article and posts them to the article-input
 * URL. onCreate takes the starting kind from the a_type extra. When b_share is set it forces the
 * chart kind and builds the chart text and parameters from AdConfig's current values, and
 * onActivityResult replaces them with a chart picked in BzTimeInput. The click listeners reach
 * submit, which checks the inputs and asks for confirmation, then confirm, which builds the
 * authorised form body and starts the request. The reply is read in onResultD, while onResultC
 * only shows a connection-failure toast.
 */
package com.example.mls.mdspaipan.Us;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import app.hints.AppConfig;
import app.hints.BaseFortuneActivity;
import app.hints.LoginStore;
import app.ui.handlers.AdConfig;
import app.ui.handlers.ArticInputButtonListener;
import app.ui.handlers.ArticInputCancelListener;
import app.ui.handlers.ArticInputConfirmDialogListener;
import app.ui.handlers.ArticInputEmptyDialogListener;
import app.ui.handlers.ArticInputSubmitListener;
import app.util.TextHelper;

import com.example.mls.mdspaipan.R;

import org.json.JSONObject;

/**
 * Writing an article: title, kind, text and, for a chart case, the chart. Opened from StudyMain
 * and ArticListView, and from the chart screen's share (extras b_share and saved_content: the
 * chart shown there, AdConfig's birth data, is attached as bz_str and bz_param, the keys
 * AdConfig.prepareBz reads back). "附加八字" attaches a chart from BzTimeInput (result code 32,
 * extra bz_str).
 */
public class ArticInput extends BaseFortuneActivity {
    public EditText titleEdit;
    public EditText contentEdit;
    public RadioButton essayRadio;
    public RadioButton noteRadio;
    public RadioButton bzRadio;
    public TextView bzView;
    /**
     * Both start empty so submit can tell that no chart is attached; confirm sends them with every
     * kind of article, empty or not.
     */
    public String bzStr = "";
    public String bzParam = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artic_input);
        titleEdit = (EditText) findViewById(R.id.artic_input_title_et);
        contentEdit = (EditText) findViewById(R.id.artic_input_content_et);
        essayRadio = (RadioButton) findViewById(R.id.artic_input_type_essay_rb);
        noteRadio = (RadioButton) findViewById(R.id.artic_input_type_note_rb);
        bzRadio = (RadioButton) findViewById(R.id.artic_input_type_bz_rb);
        bzView = (TextView) findViewById(R.id.artic_input_bz_tv);
        ((TextView) findViewById(R.id.artic_input_bz_add_tv)).setOnClickListener(new ArticInputButtonListener(this));
        ((TextView) findViewById(R.id.artic_input_submit_tv)).setOnClickListener(new ArticInputSubmitListener(this));
        ((ImageView) findViewById(R.id.artic_input_back_iv)).setOnClickListener(new ArticInputCancelListener(this));
        Intent intent = getIntent();
        // With no a_type extra the screen starts on the essay kind.
        int type = intent.getIntExtra("a_type", StudyMain.typeEssay);
        if (intent.getBooleanExtra("b_share", false)) {
            type = StudyMain.typeBz;
            // Chart text is the name followed by the year, month, day and hour columns, each
            // separated by one space.
            bzStr = AdConfig.name + " " + AdConfig.yearGanZhi + " " + AdConfig.monthGanZhi + " " + AdConfig.dayGanZhi + " " + AdConfig.hourGanZhi;
            bzParam = AdConfig.bzParamJson();
            String saved = intent.getStringExtra("saved_content");
            // Keeps the text the sharing screen passed in, so it is not lost when switching here.
            if (saved != null) contentEdit.setText(saved);
        }
        bzView.setText(bzStr);
        // These three calls leave exactly one button checked; any type other than note or chart,
        // unknown values included, selects essay.
        noteRadio.setChecked(type == StudyMain.typeNote);
        bzRadio.setChecked(type == StudyMain.typeBz);
        essayRadio.setChecked(type != StudyMain.typeNote && type != StudyMain.typeBz);
    }

    /**
     * Tests note first, then chart, and reports essay otherwise, so it also reports essay if no
     * button is checked.
     */
    public final int selectedType() {
        if (noteRadio.isChecked()) return StudyMain.typeNote;
        if (bzRadio.isChecked()) return StudyMain.typeBz;
        return StudyMain.typeEssay;
    }

    /** Attaches a chart: BzTimeInput (chart area) answers with result code 32 and bz_str. */
    public static void open(ArticInput input) {
        Intent intent = new Intent();
        intent.setClassName(input, "com.example.mls.mdspaipan.Us.BzTimeInput");
        // Request code 99 is the one onActivityResult checks for.
        input.startActivityForResult(intent, 99);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an answer to request 99 with result code 32 and data is taken; any other answer
        // keeps the chart attached before.
        if (requestCode == 99 && resultCode == 32 && data != null) {
            bzStr = data.getStringExtra("bz_str");
            // The chart text comes from the result's bz_str extra, but the parameters are read
            // again from AdConfig.
            bzParam = AdConfig.bzParamJson();
            bzView.setText(bzStr);
            bzRadio.setChecked(true);
        }
    }

    public static void submit(ArticInput input) {
        // Both fields are trimmed first, so a title or text made only of spaces counts as empty.
        if (TextHelper.getTrimmedText(input.titleEdit).length() < 1 || TextHelper.getTrimmedText(input.contentEdit).length() < 1) {
            Toast.makeText(input, "请输入标题和内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the chart kind requires an attached chart; essays and notes pass with an empty
        // bzStr.
        if (input.selectedType() == StudyMain.typeBz && input.bzStr.length() < 1) {
            Toast.makeText(input, "案例文章请附加八字", Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(input).setMessage("确定发表这篇文章吗？")
                .setPositiveButton("发表", new ArticInputConfirmDialogListener(input))
                .setNegativeButton("取消", new ArticInputEmptyDialogListener(input)).show();
    }

    public static void confirm(ArticInput input) {
        // Nothing is sent unless requireLogin returns true.
        if (!LoginStore.requireLogin(input)) {
            return;
        }
        // Every value is URI-encoded before being joined into the form body, and withAuth adds the
        // login data; a null result stops the send.
        String body = input.calculator.withAuth("a_title=" + Uri.encode(TextHelper.getTrimmedText(input.titleEdit))
                + "&a_type=" + input.selectedType() + "&bz_str=" + Uri.encode(input.bzStr) + "&bz_param=" + Uri.encode(input.bzParam)
                + "&a_content=" + Uri.encode(TextHelper.getTrimmedText(input.contentEdit)));
        if (body == null) {
            return;
        }
        // Uses request code 0 and shows the progress text while the post runs.
        input.startDoubleAlt(0, input.calculator.getArticInputUrl(), body, "正在提交...");
    }

    public static void cancel(ArticInput input) {
        input.finish();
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
            // An r_code of 0 means success; any other code goes first to handleLoginError, and the
            // generic failure toast appears only when that returns false.
            int resultCd = new JSONObject(getResult()).getInt("r_code");
            if (resultCd == 0) {
                Toast.makeText(this, "发表成功", Toast.LENGTH_SHORT).show();
                // Setting changeType to 8 makes ArticListView.onResume reload its list once this
                // screen closes.
                AppConfig.changeType = 8;
                finish();
            } else if (!LoginStore.handleLoginError(resultCd, this)) {
                Toast.makeText(this, "发表失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Unreadable JSON or a missing r_code ends here and is reported as a data error.
            TextHelper.reportError(e, this, "数据错误", Toast.LENGTH_SHORT);
        }
    }
}
