/*
 * Shows the terms for ordering an analysis, with info dialogs that each have a single OK button.
 * The agreed flag follows the check box through onCheckChanged. startCeSuan refuses to continue
 * until agreed is true. It then resets SpaceAnalysis and opens the free-trial flow or the paid
 * item list. openSample only switches SpaceAnalysis into sample mode and opens BasicAndBeforeForm,
 * and needs no agreement.
 */
package com.example.mls.mdspaipan.cs;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.hints.MembershipManager;
import app.pay.CeSuanNoteFormAgreementClick;
import app.pay.CeSuanNoteFormCheckListener;
import app.pay.CeSuanNoteFormCloseClick;
import app.pay.CeSuanNoteFormHelpClick;
import app.pay.CeSuanNoteFormNoticeClick;
import app.pay.CeSuanNoteFormSampleClick;
import app.pay.CeSuanNoteFormStartClick;
import app.pay.SpaceAnalysis;
import app.util.TextHelper;
import app.widget.ToastUtil;

import com.example.mls.mdspaipan.R;

/**
 * The notes before ordering an analysis of the chart on screen (BzShowForm opens it after its
 * login check). Ordering needs the terms accepted; it takes the chart AdConfig holds, into the
 * free trial (AnalysizeTimeNote) while MembershipManager.canUseFreeTrial, else the paid items.
 */
public class CeSuanNoteForm extends Activity {

    public CheckBox agreeCb;
    /**
     * Starts false on each create and changes only through the check box listener.
     */
    public boolean agreed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ce_suan_note_form);
        ((ImageView) findViewById(R.id.cs_note_title_back_iv)).setOnClickListener(new CeSuanNoteFormCloseClick(this));
        TextView noteTv = (TextView) findViewById(R.id.cs_note_tv);
        // The note text is set in code, not taken from the layout.
        noteTv.setText("测算由服务器根据出生时间分析，付费后查看结果；结果可在“我的测算”中再次查看。");
        agreeCb = (CheckBox) findViewById(R.id.cs_note_agree_cb);
        agreeCb.setOnCheckedChangeListener(new CeSuanNoteFormCheckListener(this));
        findViewById(R.id.cs_note_agreement_tv).setOnClickListener(new CeSuanNoteFormAgreementClick(this));
        findViewById(R.id.cs_note_help_tv).setOnClickListener(new CeSuanNoteFormHelpClick(this));
        findViewById(R.id.cs_note_notice_tv).setOnClickListener(new CeSuanNoteFormNoticeClick(this));
        findViewById(R.id.cs_note_sample_tv).setOnClickListener(new CeSuanNoteFormSampleClick(this));
        findViewById(R.id.cs_note_start_tv).setOnClickListener(new CeSuanNoteFormStartClick(this));
    }

    public static void closeForm(CeSuanNoteForm form) {
        form.finish();
    }

    public static void onCheckChanged(CeSuanNoteForm form, boolean checked) {
        form.agreed = checked;
    }

    /** The sample of the personality and past analysis; the listener's code is not needed for it. */
    public static void openSample(CeSuanNoteForm form, String code) {
        // This form stays open under the sample, unlike startCeSuan.
        SpaceAnalysis.analysisMode = "sample";
        TextHelper.startActivityFor(form, BasicAndBeforeForm.class);
    }

    public static void showAgreement(CeSuanNoteForm form) {
        TextHelper.newMessageDialog(form, "测算结果由电脑分析，仅供参考，不确保结果的准确性；付费项目一经分析不予退款。")
                .setPositiveButton("确定", null).show();
    }

    public static void showHelp(CeSuanNoteForm form) {
        TextHelper.newMessageDialog(form, "选择测算项目并支付后，即可查看分析结果。").setPositiveButton("确定", null).show();
    }

    public static void showNotice(CeSuanNoteForm form) {
        TextHelper.newMessageDialog(form, "适量参考，辩证对待，切勿迷信。").setPositiveButton("确定", null).show();
    }

    public static void startCeSuan(CeSuanNoteForm form) {
        // Without ticking the box the user only gets a toast, and SpaceAnalysis is left untouched.
        if (!form.agreed) {
            ToastUtil.showToast(form, "请先同意测算说明");
            return;
        }
        // The reset runs before the next screen opens, so it starts from cleared analysis state.
        SpaceAnalysis.reset();
        // MembershipManager.canUseFreeTrial() alone chooses between AnalysizeTimeNote and
        // CeSuanItem.
        TextHelper.startActivityAndFinish(form, MembershipManager.canUseFreeTrial() ? AnalysizeTimeNote.class : CeSuanItem.class);
    }
}
