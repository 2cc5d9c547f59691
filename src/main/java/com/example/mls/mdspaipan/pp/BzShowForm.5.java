package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;

import app.ui.handlers.AdConfig;
import app.ui.listeners.AnalysizeLyListener;
import app.ui.listeners.AnalysizeQmListener;
import app.ui.listeners.JpNoteListener;
import app.ui.listeners.LuckSsListener;
import app.ui.listeners.ShowFormLActionListener;
import app.ui.listeners.ShowFormMActionListener;
import app.ui.listeners.ShowFormSecondaryActionListener;
import app.ui.listeners.SwitchTraditionListener;
import app.ui.listeners.YearGanSegListener;
import app.ui.listeners.YearSsMoreListener;

/**
 * This activity keeps every view of the show form in a public field. Each field is null until
 * initViews assigns it. Every listener attached here gets this activity as its only constructor
 * argument.
 */
public class BzShowForm extends Activity {
    /**
     * This grid and the other fields assigned in initViews stay null if it has not run.
     */
    public GridView flowYearListGrid = null;
    public GridView detailGrid = null;
    public GridView flowDayListGrid = null;
    public GridView flowTimeListGrid = null;
    public TextView titleView = null;
    public TextView combinedPillar1Tv = null;
    public TextView bzTextV = null;
    public TextView dayTitleText = null;
    public TextView monthBranchText = null;
    public TextView monthHidden3Text = null;
    public TextView monthHidden4Text = null;

    public TextView categoryView = null;
    public TextView combinedPillar4Tv = null;
    public TextView birthLuckNoteText = null;
    public TextView birthYearNoteText = null;
    public TextView birthMonthNoteText = null;

    public TextView lunarDateTv = null;
    public TextView extraLayout = null;
    public TextView ganHeTv = null;
    public TextView birthTimeNoteText = null;
    public TextView firstCharView = null;
    public TextView flowLuckZhiText = null;
    public TextView flowYearGanText = null;
    public TextView flowYearZhiText = null;
    public TextView flowMonthGanText = null;
    public TextView flowMonthZhiText = null;
    public TextView flowDayGanText = null;
    public TextView flowDayZhiText = null;
    public TextView firstCharView2 = null;
    public TextView flowTimeZhiText = null;
    public TextView currentFlowLuckNoteText = null;
    public TextView currentFlowYearNoteText = null;
    public TextView currentFlowMonthNoteText = null;
    public TextView currentFlowDayNoteText = null;
    public TextView currentFlowLuckNote1Text = null;
    public TextView currentFlowYearNote1Text = null;
    public TextView currentFlowMonthNote1Text = null;
    public TextView currentFlowDayNote1Text = null;
    public LinearLayout currentFlowYearNoteLayout = null;
    public LinearLayout currentFlowMonthNoteLayout = null;
    public LinearLayout currentFlowDayNoteLayout = null;
    public TextView luckGanShishenText = null;
    public TextView liuYearGanShishenText = null;
    public TextView ganShiTopTv = null;
    public TextView ganShiBottomTv = null;
    public TextView liuTimeGanShishenText = null;
    public TextView explainView = null;
    public TextView liuYearZyNoteText = null;
    public TextView dayGanShenshaBtnText = null;
    public TextView luckSsBtnText = null;
    public TextView yearSsBtnText = null;
    public TextView luckSsMoreBtnText = null;
    public TextView yearSsMoreBtnText = null;
    public LinearLayout flowLuckLayout = null;
    public LinearLayout flowYearLayout = null;
    public LinearLayout flowMonthLayout = null;
    public LinearLayout flowDayLayout = null;
    public LinearLayout flowTimeLayout = null;

    public TextView groupA0Tv = null;
    public TextView groupA1Tv = null;
    public TextView groupA2Tv = null;
    public TextView groupA3Tv = null;
    public TextView groupA0DetailTv = null;
    public TextView groupA1DetailTv = null;
    public TextView groupA2DetailTv = null;
    public TextView groupA3DetailTv = null;

    public TextView groupB0Tv = null;
    public TextView groupB1Tv = null;
    public TextView groupB2Tv = null;
    public TextView groupB3Tv = null;
    public TextView groupB0DetailTv = null;
    public TextView groupB1DetailTv = null;
    public TextView groupB2DetailTv = null;
    public TextView groupB3DetailTv = null;

    public TextView dayCg00Text = null;
    public TextView dayCg11Text = null;
    public TextView dayCg22Text = null;
    public TextView dayCg33Text = null;
    public TextView dayCgss00Text = null;
    public TextView dayCgss11Text = null;
    public TextView dayCgss22Text = null;
    public TextView ageLabelText = null;

    public TextView groupD0Tv = null;
    public TextView groupD1Tv = null;
    public TextView groupD2Tv = null;
    public TextView groupD3Tv = null;
    public TextView groupD0DetailTv = null;
    public TextView groupD1DetailTv = null;
    public TextView groupD2DetailTv = null;
    public TextView groupD3DetailTv = null;

    public LinearLayout groupRow0Layout = null;
    public LinearLayout groupRow1Layout = null;
    public LinearLayout dayCgLayout = null;
    public LinearLayout footerBarLayout = null;
    public TextView item1LabelView = null;
    public TextView item2LabelView = null;
    public TextView item3LabelView = null;
    public TextView item4LabelView = null;
    public TextView item1ValueView = null;
    public TextView item2ValueView = null;
    public TextView item3ValueView = null;
    public TextView item4ValueView = null;
    public TextView cell1Top = null;
    public TextView cell2Top = null;
    public TextView cell3Top = null;
    public TextView cell4Top = null;
    public TextView cell1Bottom = null;
    public TextView cell2Bottom = null;
    public TextView cell3Bottom = null;
    public TextView cell4Bottom = null;
    public TextView liuMonthCg00Text = null;
    public TextView liuMonthCg11Text = null;
    public TextView liuMonthCg22Text = null;
    public TextView liuMonthCg33Text = null;
    public TextView liuMonthCgss00Text = null;
    public TextView liuMonthCgss11Text = null;
    public TextView liuMonthCgss22Text = null;
    public TextView liuMonthCgss33Text = null;
    public TextView bottomShiGanTv = null;
    public TextView bottomShiZhiTv = null;
    public TextView bottomThirdTv = null;
    public TextView bottomFourthTv = null;
    public TextView bottomShiGanSubTv = null;
    public TextView bottomShiZhiSubTv = null;
    public TextView bottomThirdSubTv = null;
    public TextView bottomFourthSubTv = null;
    public TextView item1LabelView2 = null;
    public TextView item2LabelView2 = null;
    public TextView item3LabelView2 = null;
    public TextView item4LabelView2 = null;
    public TextView item1ValueView2 = null;
    public TextView item2ValueView2 = null;
    public TextView item3ValueView2 = null;
    public TextView item4ValueView2 = null;
    public LinearLayout liuLuckCgLayout = null;
    public LinearLayout liuYearCgLayout = null;
    public LinearLayout liuMonthCgLayout = null;
    public LinearLayout liuDayCgLayout = null;
    public LinearLayout liuTimeCgLayout = null;

    public TextView customYearText = null;
    public TextView customMonthText = null;
    public TextView customDayText = null;
    public TextView customTimeText = null;
    public TextView customLuckText = null;
    public TextView customLiuYearText = null;
    public TextView customLiuMonthText = null;
    public TextView bottomGanHeHintTv = null;
    public TextView customLiuTimeText = null;
    /**
     * This field has no explicit initializer, but as an instance field it still starts null like
     * its neighbours.
     */
    public TextView jpNote;

    public TextView bzNoteLabZzText = null;
    public TextView bzNoteLabTv6Text = null;
    public TextView switchToTraditionText = null;
    public TextView yearGanSegText = null;
    public TextView analysizeLbQmText = null;
    public TextView analysizeLbLyText = null;
    public TextView analysizeLbTv3Text = null;
    public TextView analysizeLbTv4Text = null;
    public TextView analysizeLbTv5Text = null;
    public TextView analysizeLbTv6Text = null;
    public TextView analysizeLbTv7Text = null;

    // Looks up the form's views from the layout and attaches their click listeners.
    public final void initViews() {
        // These helpers run before any field in this method is assigned. findViewById resolves ids
        // only against the content view, so initViews has to be called after setContentView.
        // Otherwise the lookups return null and the first setText throws.
        initLoadingViews();
        initTitleBar();
        initMzView();

        lunarDateTv = (TextView) findViewById(R.id.bz_show_form_yalbothday_tv);
        // Each cast must match the view type declared in the layout for that id, or a
        // ClassCastException is thrown here.
        extraLayout = (TextView) findViewById(R.id.bz_show_form_nlbothday_tv);

        titleView = (TextView) findViewById(R.id.bz_show_form_bz_note_sex_tv);
        // This clears any text the layout defines, so the view stays blank until it is filled
        // later.
        titleView.setText("");
        combinedPillar1Tv = (TextView) findViewById(R.id.bz_show_form_bz_yeargan_shishen_tv);
        bzTextV = (TextView) findViewById(R.id.bz_show_form_bz_monthgan_shishen_tv);
        categoryView = (TextView) findViewById(R.id.bz_show_form_bz_daygan_shishen_tv);
        combinedPillar4Tv = (TextView) findViewById(R.id.bz_show_form_bz_timegan_shishen_tv);
        luckGanShishenText = (TextView) findViewById(R.id.bz_show_form_bz_luck_gan_shishen_tv);
        liuYearGanShishenText = (TextView) findViewById(R.id.bz_show_form_bz_liuyear_gan_shishen_tv);
        ganShiTopTv = (TextView) findViewById(R.id.bz_show_form_bz_liumonth_gan_shishen_tv);
        ganShiBottomTv = (TextView) findViewById(R.id.bz_show_form_bz_liuday_gan_shishen_tv);
        liuTimeGanShishenText =
                (TextView) findViewById(R.id.bz_show_form_bz_liutime_gan_shishen_tv);
        yearGanSegText = (TextView) findViewById(R.id.bz_show_form_bz_yeargan_seg_tv);
        // The listener is attached before the visibility gate below. Hiding the view therefore
        // leaves it attached but unreachable.
        yearGanSegText.setOnClickListener(new YearGanSegListener(this));
        // The shishen texts are blanked here and filled later. The yearGanSegText lookup and its
        // listener sit between the lookups and these calls, but they do not depend on this order.
        combinedPillar1Tv.setText("");
        bzTextV.setText("");
        categoryView.setText("");
        combinedPillar4Tv.setText("");
        luckGanShishenText.setText("");
        liuYearGanShishenText.setText("");
        ganShiTopTv.setText("");
        ganShiBottomTv.setText("");
        liuTimeGanShishenText.setText("");

        analysizeLbQmText =
                (TextView) findViewById(R.id.bz_show_form_analysize_lb_qm);
        analysizeLbLyText =
                (TextView) findViewById(R.id.bz_show_form_analysize_lb_ly);
        analysizeLbTv3Text =
                (TextView) findViewById(R.id.bz_show_form_analysize_lb_tv3);
        analysizeLbTv4Text =
                (TextView) findViewById(R.id.bz_show_form_analysize_lb_tv4);
        analysizeLbTv5Text =
                (TextView) findViewById(R.id.bz_show_form_analysize_lb_tv5);
        analysizeLbTv6Text =
                (TextView) findViewById(R.id.bz_show_form_analysize_lb_tv6);
        analysizeLbTv7Text =
                (TextView) findViewById(R.id.bz_show_form_analysize_lb_tv7);
        analysizeLbQmText.setOnClickListener(new AnalysizeQmListener(this));
        analysizeLbLyText.setOnClickListener(new AnalysizeLyListener(this));

        // The gate is featureLevel below 1901 or limitedMode set: at 1900 these three are hidden,
        // and at 1901 they stay visible only while limitedMode is false. The same condition guards
        // dayGanShenshaBtnText further down, so change both together.
        if (AdConfig.featureLevel < 1901 || AdConfig.limitedMode) {
            // INVISIBLE rather than GONE keeps each hidden view's space, so the neighbouring
            // labels keep their positions. An invisible view also gets no touch events, so the
            // listener attached to it stays in place but cannot fire.
            analysizeLbQmText.setVisibility(View.INVISIBLE);
            analysizeLbLyText.setVisibility(View.INVISIBLE);
            yearGanSegText.setVisibility(View.INVISIBLE);
        }

        bzNoteLabZzText =
                (TextView) findViewById(R.id.bz_show_form_analysizebz_notelab_zz);
        bzNoteLabTv6Text =
                (TextView) findViewById(R.id.bz_show_form_analysizebz_notelab_tv6);

        // The year group takes four cg views (00 to 33) and four matching cgss detail views. The
        // month, day and time groups below repeat this pattern.
        groupA0Tv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_year_cg00_tv);

        groupA1Tv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_year_cg11_tv);
        groupA2Tv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_year_cg22_tv);
        groupA3Tv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_year_cg33_tv);
        groupA0DetailTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_year_cgss00_tv);
        groupA1DetailTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_year_cgss11_tv);
        groupA2DetailTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_year_cgss22_tv);
        groupA3DetailTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_year_cgss33_tv);

        groupB0Tv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_month_cg00_tv);
        groupB1Tv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_month_cg11_tv);
        groupB2Tv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_month_cg22_tv);
        groupB3Tv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_month_cg33_tv);
        groupB0DetailTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_month_cgss00_tv);
        groupB1DetailTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_month_cgss11_tv);
        groupB2DetailTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_month_cgss22_tv);
        groupB3DetailTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_month_cgss33_tv);

        dayCg00Text = (TextView) findViewById(R.id.bz_analysize_show_form_bz_day_cg00_tv);
        dayCg11Text = (TextView) findViewById(R.id.bz_analysize_show_form_bz_day_cg11_tv);
        dayCg22Text = (TextView) findViewById(R.id.bz_analysize_show_form_bz_day_cg22_tv);
        dayCg33Text = (TextView) findViewById(R.id.bz_analysize_show_form_bz_day_cg33_tv);
        dayCgss00Text = (TextView) findViewById(R.id.bz_analysize_show_form_bz_day_cgss00_tv);
        dayCgss11Text = (TextView) findViewById(R.id.bz_analysize_show_form_bz_day_cgss11_tv);
        dayCgss22Text = (TextView) findViewById(R.id.bz_analysize_show_form_bz_day_cgss22_tv);
        // The fourth day detail slot, day_cgss33, is held by ageLabelText. There is no
        // dayCgss33Text field.
        ageLabelText = (TextView) findViewById(R.id.bz_analysize_show_form_bz_day_cgss33_tv);

        groupD0Tv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_time_cg00_tv);
        groupD1Tv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_time_cg11_tv);
        groupD2Tv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_time_cg22_tv);
        groupD3Tv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_time_cg33_tv);
        groupD0DetailTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_time_cgss00_tv);
        groupD1DetailTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_time_cgss11_tv);
        groupD2DetailTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_time_cgss22_tv);
        groupD3DetailTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_time_cgss33_tv);

        // These four row containers are held in the same year, month, day, time order as the
        // groups above.
        groupRow0Layout = (LinearLayout) findViewById(R.id.bz_analysize_show_form_bz_year_cg_ll);
        groupRow1Layout = (LinearLayout) findViewById(R.id.bz_analysize_show_form_bz_month_cg_ll);
        dayCgLayout = (LinearLayout) findViewById(R.id.bz_analysize_show_form_bz_day_cg_ll);
        footerBarLayout =
                (LinearLayout) findViewById(R.id.bz_analysize_show_form_bz_time_cg_ll);

        // The liuluck, liuyear, liumonth, liuday and liutime groups each bind four cg views and
        // four cgss views in the same 00 to 33 order.
        item1LabelView = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuluck_cg00_tv);
        item2LabelView = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuluck_cg11_tv);
        item3LabelView = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuluck_cg22_tv);
        item4LabelView = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuluck_cg33_tv);
        item1ValueView = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuluck_cgss00_tv);
        item2ValueView = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuluck_cgss11_tv);
        item3ValueView = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuluck_cgss22_tv);
        item4ValueView = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuluck_cgss33_tv);

        cell1Top = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuyear_cg00_tv);
        cell2Top = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuyear_cg11_tv);
        cell3Top = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuyear_cg22_tv);
        cell4Top = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuyear_cg33_tv);
        cell1Bottom = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuyear_cgss00_tv);
        cell2Bottom = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuyear_cgss11_tv);
        cell3Bottom = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuyear_cgss22_tv);
        cell4Bottom = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuyear_cgss33_tv);

        liuMonthCg00Text = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liumonth_cg00_tv);
        liuMonthCg11Text = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liumonth_cg11_tv);
        liuMonthCg22Text = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liumonth_cg22_tv);
        liuMonthCg33Text = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liumonth_cg33_tv);
        liuMonthCgss00Text = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liumonth_cgss00_tv);
        liuMonthCgss11Text = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liumonth_cgss11_tv);
        liuMonthCgss22Text = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liumonth_cgss22_tv);
        liuMonthCgss33Text = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liumonth_cgss33_tv);

        bottomShiGanTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuday_cg00_tv);
        bottomShiZhiTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuday_cg11_tv);
        bottomThirdTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuday_cg22_tv);
        bottomFourthTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuday_cg33_tv);
        bottomShiGanSubTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuday_cgss00_tv);
        bottomShiZhiSubTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuday_cgss11_tv);
        bottomThirdSubTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuday_cgss22_tv);
        bottomFourthSubTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuday_cgss33_tv);

        item1LabelView2 = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liutime_cg00_tv);
        item2LabelView2 = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liutime_cg11_tv);
        item3LabelView2 = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liutime_cg22_tv);
        item4LabelView2 = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liutime_cg33_tv);
        item1ValueView2 = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liutime_cgss00_tv);
        item2ValueView2 = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liutime_cgss11_tv);
        item3ValueView2 = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liutime_cgss22_tv);
        item4ValueView2 = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liutime_cgss33_tv);

        // These containers follow the same liuluck-to-liutime order as the view groups above.
        liuLuckCgLayout = (LinearLayout) findViewById(R.id.bz_analysize_show_form_bz_liuluck_cg_ll);
        liuYearCgLayout = (LinearLayout) findViewById(R.id.bz_analysize_show_form_bz_liuyear_cg_ll);
        liuMonthCgLayout = (LinearLayout) findViewById(R.id.bz_analysize_show_form_bz_liumonth_cg_ll);
        liuDayCgLayout = (LinearLayout) findViewById(R.id.bz_analysize_show_form_bz_liuday_cg_ll);
        liuTimeCgLayout =
                (LinearLayout) findViewById(R.id.bz_analysize_show_form_bz_liutime_cg_ll);

        // The custom text views are bound in year, month, day, time order, then luck, liuyear,
        // liumonth, liuday and liutime.
        customYearText = (TextView) findViewById(R.id.bz_analysize_show_form_bz_cgzdy_yeartv);
        customMonthText = (TextView) findViewById(R.id.bz_analysize_show_form_bz_cgzdy_monthtv);
        customDayText = (TextView) findViewById(R.id.bz_analysize_show_form_bz_cgzdy_daytv);
        customTimeText = (TextView) findViewById(R.id.bz_analysize_show_form_bz_cgzdy_timetv);
        customLuckText = (TextView) findViewById(R.id.bz_analysize_show_form_bz_cgzdy_lucktv);
        customLiuYearText =
                (TextView) findViewById(R.id.bz_analysize_show_form_bz_cgzdy_liuyeartv);
        customLiuMonthText =
                (TextView) findViewById(R.id.bz_analysize_show_form_bz_cgzdy_liumonthtv);
        // The liuday custom slot, cgzdy_liuday, is held by bottomGanHeHintTv. It follows the
        // year-to-time order of its neighbours.
        bottomGanHeHintTv =
                (TextView) findViewById(R.id.bz_analysize_show_form_bz_cgzdy_liudaytv);
        customLiuTimeText =
                (TextView) findViewById(R.id.bz_analysize_show_form_bz_cgzdy_liutimetv);

        jpNote = (TextView) findViewById(R.id.bz_show_form_bz_note_jp_tv);
        // The listener is attached without any gate, so this note always responds to clicks.
        jpNote.setOnClickListener(new JpNoteListener(this));

        // There is one container per flow row: luck, year, month, day and time.
        flowLuckLayout = (LinearLayout) findViewById(R.id.analysize_bz_show_flow_luck_ll);
        flowYearLayout = (LinearLayout) findViewById(R.id.analysize_bz_show_flow_year_ll);
        flowMonthLayout = (LinearLayout) findViewById(R.id.analysize_bz_show_flow_month_ll);
        flowDayLayout = (LinearLayout) findViewById(R.id.analysize_bz_show_flow_day_ll);
        flowTimeLayout = (LinearLayout) findViewById(R.id.analysize_bz_show_flow_time_ll);

        explainView = (TextView) findViewById(R.id.bz_analysize_show_form_liuluck_zy_note_tv);
        liuYearZyNoteText =
                (TextView) findViewById(R.id.bz_analysize_show_form_liuyear_zy_note_tv);

        dayGanShenshaBtnText = (TextView) findViewById(R.id.bz_show_form_bz_daygan_shensha_btn_tv);
        luckSsBtnText = (TextView) findViewById(R.id.analysize_bz_show_flow_luck_ss_btn_tv);
        yearSsBtnText = (TextView) findViewById(R.id.analysize_bz_show_flow_year_ss_btn_tv);
        luckSsMoreBtnText = (TextView) findViewById(R.id.analysize_bz_show_flow_luck_ss_morebtn_tv);
        yearSsMoreBtnText = (TextView) findViewById(R.id.analysize_bz_show_flow_year_ss_morebtn_tv);
        // This repeats the gate used for the analysis labels: below 1901 or in limited mode, the
        // shensha button is hidden.
        if (AdConfig.featureLevel < 1901 || AdConfig.limitedMode) {
            dayGanShenshaBtnText.setVisibility(View.INVISIBLE);
        }
        // These two notes start GONE, so they take no room in the layout until some other code
        // shows them.
        explainView.setVisibility(View.GONE);
        liuYearZyNoteText.setVisibility(View.GONE);
        // Each button gets its own listener, built with this activity.
        luckSsBtnText.setOnClickListener(new LuckSsListener(this));
        yearSsBtnText.setOnClickListener(new ShowFormSecondaryActionListener(this));
        // This listener is set even when the gate above has hidden the button. It takes effect
        // only when the view is made VISIBLE again.
        dayGanShenshaBtnText.setOnClickListener(new ShowFormLActionListener(this));
        luckSsMoreBtnText.setOnClickListener(new ShowFormMActionListener(this));
        yearSsMoreBtnText.setOnClickListener(new YearSsMoreListener(this));

        initTextViews();

        firstCharView = (TextView) findViewById(R.id.bz_show_form_bz_flowluck_gan_tv);
        flowLuckZhiText = (TextView) findViewById(R.id.bz_show_form_bz_flowluck_zhi_tv);
        flowYearGanText = (TextView) findViewById(R.id.bz_show_form_bz_flowyear_gan_tv);
        flowYearZhiText = (TextView) findViewById(R.id.bz_show_form_bz_flowyear_zhi_tv);
        flowMonthGanText = (TextView) findViewById(R.id.bz_show_form_bz_flowmonth_gan_tv);
        flowMonthZhiText = (TextView) findViewById(R.id.bz_show_form_bz_flowmonth_zhi_tv);
        flowDayGanText = (TextView) findViewById(R.id.bz_show_form_bz_flowday_gan_tv);
        flowDayZhiText = (TextView) findViewById(R.id.bz_show_form_bz_flowday_zhi_tv);
        firstCharView2 = (TextView) findViewById(R.id.bz_show_form_bz_flowtime_gan_tv);
        flowTimeZhiText = (TextView) findViewById(R.id.bz_show_form_bz_flowtime_zhi_tv);

        // The plain note texts and their Note1 counterparts are bound for luck, year, month and
        // day. There is no time note.
        currentFlowLuckNoteText =
                (TextView) findViewById(R.id.bz_show_form_bz_current_flowluck_note_tv);
        currentFlowYearNoteText =
                (TextView) findViewById(R.id.bz_show_form_bz_current_flowyear_note_tv);
        currentFlowMonthNoteText =
                (TextView) findViewById(R.id.bz_show_form_bz_current_flowmonth_note_tv);
        currentFlowDayNoteText =
                (TextView) findViewById(R.id.bz_show_form_bz_current_flowday_note_tv);
        currentFlowLuckNote1Text =
                (TextView) findViewById(R.id.bz_show_form_bz_current_flowluck_note_tv1);
        currentFlowYearNote1Text =
                (TextView) findViewById(R.id.bz_show_form_bz_current_flowyear_note_tv1);
        currentFlowMonthNote1Text =
                (TextView) findViewById(R.id.bz_show_form_bz_current_flowmonth_note_tv1);
        currentFlowDayNote1Text =
                (TextView) findViewById(R.id.bz_show_form_bz_current_flowday_note_tv1);

        // Note layouts exist only for year, month and day. There is no luck layout.
        currentFlowYearNoteLayout =
                (LinearLayout) findViewById(R.id.bz_show_form_bz_current_flowyear_note_ll);
        currentFlowMonthNoteLayout =
                (LinearLayout) findViewById(R.id.bz_show_form_bz_current_flowmonth_note_ll);
        currentFlowDayNoteLayout =
                (LinearLayout) findViewById(R.id.bz_show_form_bz_current_flowday_note_ll);

        // The gan and zhi texts of the five flow rows start empty.
        firstCharView.setText("");
        flowLuckZhiText.setText("");
        flowYearGanText.setText("");
        flowYearZhiText.setText("");
        flowMonthGanText.setText("");
        flowMonthZhiText.setText("");
        flowDayGanText.setText("");
        flowDayZhiText.setText("");
        firstCharView2.setText("");
        flowTimeZhiText.setText("");

        // Only these four notes are blanked. The Note1 texts and the note layouts keep whatever
        // the layout defines.
        currentFlowLuckNoteText.setText("");
        currentFlowYearNoteText.setText("");
        currentFlowMonthNoteText.setText("");
        currentFlowDayNoteText.setText("");

        // initLuckView runs while the four grid fields below are still null. They are assigned
        // only after it returns.
        initLuckView();
        flowYearListGrid = (GridView) findViewById(R.id.bz_show_form_flowyear_list_gv);
        // The flow month grid id is held by detailGrid.
        detailGrid = (GridView) findViewById(R.id.bz_show_form_flowmonth_list_gv);
        flowDayListGrid = (GridView) findViewById(R.id.bz_show_form_flowday_list_gv);
        flowTimeListGrid = (GridView) findViewById(R.id.bz_show_form_flowtime_list_gv);
        switchToTraditionText = (TextView) findViewById(R.id.bz_show_form_switch_to_tradition_tv);
        // This is the last listener attached in the method, after all the grids have been
        // assigned.
        switchToTraditionText.setOnClickListener(new SwitchTraditionListener(this));
    }

}
