/*
 * Runs the free trial analysis and shows its result. On each create it clears the shared
 * lastResult, hides the result area and calls refresh(). refresh() builds the request from
 * SpaceAnalysis and LoginStore.memberId through ApiConfig and posts it with request id 0.
 * onResultA is routed to onResultC, which shows a network toast. onResultB is routed to onResultD,
 * which parses the answer, stores the raw text in lastResult for the note screens and reveals the
 * result area. Changing the hour goes through AnalysizeSelectTime with REQUEST_TIME, and a
 * RESULT_OK answer triggers refresh() again.
 */
package com.example.mls.mdspaipan.cs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.hints.ApiConfig;
import app.hints.BaseFortuneActivity;
import app.hints.LoginStore;
import app.pay.AnalysizeShowFormChangeTimeClick;
import app.pay.AnalysizeShowFormBottomClick;
import app.pay.AnalysizeShowFormContinueClick;
import app.pay.AnalysizeShowFormDonatorClick;
import app.pay.AnalysizeShowFormMenuClick;
import app.pay.AnalysizeShowFormRefreshClick;
import app.pay.BottomFormPopup;
import app.pay.SpaceAnalysis;
import app.util.TextHelper;
import app.widget.ToastUtil;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.member.Donator;

import org.json.JSONObject;

/**
 * The free trial analysis (AnalysizeTimeNote opens it with SpaceAnalysis.planType "free"): the
 * basic analysis and the last year of the chart in SpaceAnalysis, computed by the server
 * (calcUrl, no order, action "free"), which counts the free uses. The hour can be changed
 * (AnalysizeSelectTime); the rows open the year, luck and marriage notes.
 */
public class AnalysizeShowForm extends BaseFortuneActivity {

    /** The last answer shown, read by ShowMostYearNote, ShowOneLuck and ShowRecentMarriage. */
    public static String lastResult = "";
    /**
     * Matched in onActivityResult to tell the hour picker's answer from any other.
     */
    public static final int REQUEST_TIME = 61;

    public LinearLayout resultLl;
    public TextView nameTv, bzTv, characterTv, yearTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysize_show_form);
        resultLl = (LinearLayout) findViewById(R.id.analysize_show_result_ll);
        // Kept hidden until a successful answer, so no stale or empty fields show while the
        // request runs.
        resultLl.setVisibility(View.INVISIBLE);
        nameTv = (TextView) findViewById(R.id.analysize_show_name_tv);
        bzTv = (TextView) findViewById(R.id.analysize_show_bz_tv);
        characterTv = (TextView) findViewById(R.id.analysize_show_character_tv);
        yearTv = (TextView) findViewById(R.id.analysize_show_year_tv);
        ((ImageView) findViewById(R.id.analysize_show_title_back_iv)).setOnClickListener(new ShowFormBack(this));
        findViewById(R.id.analysize_show_menu_tv).setOnClickListener(new AnalysizeShowFormMenuClick(this));
        findViewById(R.id.analysize_show_refresh_tv).setOnClickListener(new AnalysizeShowFormRefreshClick(this));
        findViewById(R.id.analysize_show_continue_tv).setOnClickListener(new AnalysizeShowFormContinueClick(this));
        findViewById(R.id.analysize_show_change_time_tv).setOnClickListener(new AnalysizeShowFormChangeTimeClick(this));
        findViewById(R.id.analysize_show_donator_tv).setOnClickListener(new AnalysizeShowFormDonatorClick(this));
        findViewById(R.id.analysize_show_most_year_tv).setOnClickListener(new OpenNote(this, ShowMostYearNote.class));
        findViewById(R.id.analysize_show_one_luck_tv).setOnClickListener(new OpenNote(this, ShowOneLuck.class));
        findViewById(R.id.analysize_show_marriage_tv).setOnClickListener(new OpenNote(this, ShowRecentMarriage.class));
        // Cleared so the note buttons cannot open on an earlier chart's answer before this request
        // succeeds.
        lastResult = "";
        refresh();
    }

    public void refresh() {
        ApiConfig api = new ApiConfig(this);
        String params = api.calcParams(LoginStore.memberId, SpaceAnalysis.birthYear, SpaceAnalysis.birthMonth,
                SpaceAnalysis.birthDay, SpaceAnalysis.hour, SpaceAnalysis.hourMode, SpaceAnalysis.sex, "", "", "free");
        // A null from calcParams means no request is sent and the page stays hidden.
        if (params == null) return;
        startDoubleAlt(0, api.calcUrl(), params, "正在计算...");
    }

    @Override
    public void onResultA(int m) {
        onResultC(m);
    }

    @Override
    public void onResultB(int m) {
        onResultD(m);
    }

    @Override
    public void onResultC(int m) {
        ToastUtil.showToast(this, "网络异常");
    }

    @Override
    public void onResultD(int m) {
        try {
            JSONObject jo = new JSONObject(getResult());
            int code = jo.getInt("r_code");
            // Code 18 (free uses spent) is checked before the general non-zero branch, which would
            // otherwise report it as a data error.
            if (code == 18) {
                ToastUtil.showToast(this, "免费测算次数已用完");
                return;
            }
            if (code != 0) {
                // handleLoginError returns true when it dealt with the code itself. The generic
                // toast is shown only when it did not.
                if (!LoginStore.handleLoginError(code, this)) ToastUtil.showToast(this, "数据错误");
                return;
            }
            // The whole response text is kept, not just the fields shown, because the note screens
            // read more of it.
            lastResult = getResult();
            nameTv.setText(SpaceAnalysis.uname);
            bzTv.setText(jo.optString("bz_info"));
            characterTv.setText(jo.optString("whole_character"));
            JSONObject year = jo.optJSONObject("last_year");
            // A missing last_year object leaves the year text empty instead of failing.
            yearTv.setText(year == null ? "" : year.optString("ly1_summary"));
            resultLl.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(this, "数据错误");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code leaves the current result on screen.
        if (requestCode == REQUEST_TIME && resultCode == RESULT_OK) refresh();
    }

    /** The paid analyses of the same chart (CeSuanItem). */
    public static void clickContinue(AnalysizeShowForm form) {
        // Both stores are cleared first, so the paid items start without this trial's results.
        SpaceAnalysis.clearResults();
        SpaceAnalysis.clearAnalysis();
        TextHelper.startActivityFor(form, CeSuanItem.class);
    }

    public static void clickChangeTime(AnalysizeShowForm form) {
        form.startActivityForResult(new Intent(form, AnalysizeSelectTime.class), REQUEST_TIME);
    }

    public static void donate(AnalysizeShowForm form) {
        TextHelper.startActivityFor(form, Donator.class);
    }

    public static void showBottomMenu(AnalysizeShowForm form) {
        // The popup is shown at the bottom of the window through resultLl, which only serves as
        // its anchor view.
        new BottomFormPopup(form, new AnalysizeShowFormBottomClick(form), true)
                .popupWindow.showAtLocation(form.resultLl, android.view.Gravity.BOTTOM, 0, 0);
    }

    static class ShowFormBack implements View.OnClickListener {
        final AnalysizeShowForm form;

        ShowFormBack(AnalysizeShowForm form) {
            this.form = form;
        }

        @Override
        public void onClick(View v) {
            form.finish();
        }
    }

    static class OpenNote implements View.OnClickListener {
        final AnalysizeShowForm form;
        final Class<?> target;

        OpenNote(AnalysizeShowForm form, Class<?> target) {
            this.form = form;
            this.target = target;
        }

        @Override
        public void onClick(View v) {
            // A click is ignored until a result has been stored, so the note screens always find
            // data in lastResult.
            if (lastResult.length() > 0) form.startActivity(new Intent(form, target));
        }
    }
}
