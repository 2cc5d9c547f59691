/*
 * Shows a note screen before a paid analysis. onCreate loads the layout, fills three fixed notes
 * and a birth summary read from static fields of SpaceAnalysis and AdConfig, and attaches listener
 * objects to the back, CgShowView and analysis controls, passing each one this activity. The
 * static helpers forward to instance methods on the given activity. Opening CgShowView depends on
 * the free trial, or else on login plus a membership check. The analysis path marks the plan as
 * free, counts a free use and then moves on to AnalysizeShowForm.
 */
package com.example.mls.mdspaipan.cs;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.hints.LoginStore;
import app.hints.MembershipManager;
import app.pay.AnalysizeTimeNoteCloseClick;
import app.pay.AnalysizeTimeNoteCgClick;
import app.pay.AnalysizeTimeNoteFxClick;
import app.pay.SpaceAnalysis;
import app.ui.handlers.AdConfig;
import app.util.TextHelper;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.cg.CgShowView;

public class AnalysizeTimeNote extends Activity {

    /**
     * These are looked up once in onCreate. baziInfoText receives the assembled birth summary, and
     * the other three hold the fixed note texts.
     */
    public TextView note1Text, note2Text, note3Text, baziInfoText;

    public static void closeNote(AnalysizeTimeNote window) {
        window.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_analysize_time_note);

        ((ImageView) this.findViewById(R.id.analysize_time_note_title_back_iv))
                .setOnClickListener(new AnalysizeTimeNoteCloseClick(this));

        LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.activity_analysize_time_note_ll);
        note1Text = (TextView) this.findViewById(R.id.analysize_time_note1_tv);
        note2Text = (TextView) this.findViewById(R.id.analysize_time_note2_tv);
        note3Text = (TextView) this.findViewById(R.id.analysize_time_note3_tv);
        baziInfoText = (TextView) this.findViewById(R.id.analysize_time_bz_info_tv);
        ((TextView) AnalysizeTimeNote.this.findViewById(R.id.analysize_select_time_cg_tv))
                .setOnClickListener(new AnalysizeTimeNoteCgClick(this));
        ((TextView) this.findViewById(R.id.analysize_select_time_fx_btn))
                .setOnClickListener(new AnalysizeTimeNoteFxClick(this));

        note1Text.setText("1.每个用户免费测算一例（基本情况和过去一年的吉凶）(最多测算10例)，以验证系统对命局的识别情况，建议用户测算自己或非常熟悉的人，便于验证和娱乐");
        note2Text.setText("2.由于记录误差和太阳时转换等因素，导致出生时辰容易有偏差，建议用户可根据测算情况多尝试几个相近时辰。");
        TextHelper.setConcatText("测算功能纯属娱乐，如有符合，纯属巧合，切勿当真！命运掌握在自己手中，努力最重要，切勿迷信！",
                "\n\n测算功能属于付费功能，对于一般的娱乐需求，建议使用下面的免费称骨测算功能，以作参考", note3Text);

        // Summary line: name, the four entries, sex, then solar and lunar birth date
        StringBuilder sb = new StringBuilder();
        // Only 0 maps to female; any other value, for example 1 or 2, yields male.
        String sex = AdConfig.sex == 0 ? "女" : "男";

        sb.append(SpaceAnalysis.uname).append("\n");
        sb.append(AdConfig.birthYear).append(" ");
        sb.append(AdConfig.birthMonth).append(" ");
        sb.append(AdConfig.birthDay).append(" ");
        sb.append(AdConfig.name).append(" ,").append(sex);
        String baziInfo = sb.toString();
        // The summary is joined with TextHelper.concat2 in three pieces: the name and entry line,
        // then the solar date, then the lunar date in parentheses. Each value is appended as its
        // String.valueOf text, so no padding or formatting is added.
        baziInfo = TextHelper.concat2(baziInfo, "\n");
        sb = new StringBuilder();
        sb.append("阳历：").append(SpaceAnalysis.birthYear).append("年").append(SpaceAnalysis.birthMonth).append("月");
        sb.append(SpaceAnalysis.birthDay).append("日");
        sb.append(SpaceAnalysis.birthHour).append("时");
        sb.append(SpaceAnalysis.birthMinute).append("分");
        baziInfo = TextHelper.concat2(baziInfo, sb.toString());
        sb = new StringBuilder();
        sb.append("(农历").append(SpaceAnalysis.lunarYear).append("年").append(SpaceAnalysis.lunarMonth).append("月");
        sb.append(SpaceAnalysis.lunarDay).append(")");
        baziInfo = TextHelper.concat2(baziInfo, sb.toString());

        baziInfoText.setText(baziInfo);
        // The views are filled before this check. When requireLogin returns false, the activity
        // finishes right after creation instead of staying open.
        if (!LoginStore.requireLogin(this)) {
            this.finish();
        }
    }

    /**
     * Static entry that routes a click to openCgShowView on the given activity.
     */
    public static void onCgButtonClick(AnalysizeTimeNote window) {
        window.openCgShowView();
    }

    public final void openCgShowView() {
        // Without the free trial, both login and the membership check must pass
        if (!MembershipManager.canUseFreeTrial()) {
            if (!LoginStore.requireLogin(this)) {
                return;
            }
            if (!MembershipManager.checkWriteAuth(this)) {
                return;
            }
        }
        // This line is reached either when the free trial is available or after both checks pass.
        // Any early return leaves the user on this screen.
        TextHelper.startActivityFor(AnalysizeTimeNote.this, CgShowView.class);
    }

    public static void onFxButtonClick(AnalysizeTimeNote window) {
        window.openAnalysizeShowForm();
    }

    /**
     * planType is a static field shared across classes, so setting it before the launch leaves
     * "free" in place for any code that reads it afterwards. countFreeLoad runs here without any
     * prior check.
     */
    public final void openAnalysizeShowForm() {
        SpaceAnalysis.planType = "free";
        MembershipManager.countFreeLoad(this);
        TextHelper.startActivityAndFinish(this, AnalysizeShowForm.class);
    }
}
