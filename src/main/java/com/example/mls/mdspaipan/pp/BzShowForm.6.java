/*
 * Declares an Activity that holds public references to the views of a chart display screen, plus
 * initViews, which binds those references by resource id. For each group of views, initViews
 * clears the text, sets a red text colour, hides some rows and attaches a listener object built
 * with this activity. The fields are filled only by initViews, so code that reads them before that
 * call sees null. findViewById searches the current content view, so the layout holding these ids
 * must already be set; a missing id gives null, which the calls that follow would dereference.
 * Lookups are mixed with unqualified calls to five init methods, so the fields assigned before
 * each call are already set when it runs.
 */
package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.hints.AppSettings;
import app.ui.listeners.BackClickListener;
import app.ui.listeners.BirthdayJieqiClickListener;
import app.ui.listeners.CsClickListener;
import app.ui.listeners.CutImageClickListener;
import app.ui.listeners.DayShensaClickListener;
import app.ui.listeners.GuankaShensaClickListener;
import app.ui.listeners.MingGongNoteClickListener;
import app.ui.listeners.MonthShensaClickListener;
import app.ui.listeners.NoteCopyClickListener;
import app.ui.listeners.NoteCopyShusiClickListener;
import app.ui.listeners.NoteJpClickListener;
import app.ui.listeners.NoteJpShusiClickListener;
import app.ui.listeners.NoteZwClickListener;
import app.ui.listeners.OtherShensaClickListener;
import app.ui.listeners.RenYuanNoteClickListener;
import app.ui.listeners.ShensaQueryClickListener;
import app.ui.listeners.SwitchToAnalysisClickListener;
import app.ui.listeners.TimeShensaClickListener;
import app.ui.listeners.YearShensaClickListener;
import com.example.mls.mdspaipan.R;

/**
 * Activity subclass whose view fields are public, so any code holding this instance, including the
 * listeners constructed in initViews, can read or change them directly.
 */
public class BzShowForm extends Activity {

    /**
     * Title bar containers; initViews hides simpleTitleLayout with GONE but leaves titleLayout at
     * whatever visibility the layout gave it.
     */
    public RelativeLayout titleLayout, simpleTitleLayout;
    /**
     * Section containers; initViews sets only rstBirthdayLayout, birthdayJieqiLayout and
     * luckNoteSepLayout to GONE, so those three take no space until something makes them visible,
     * while the others keep their layout visibility.
     */
    public LinearLayout shensaLayout, rstBirthdayLayout, birthdayJieqiLayout, mingGongLayout, zzzsLayout, szkwLayout,
            mingGuaLayout, feiXingLayout, sanJiaoLayout, huaGenLayout, baziLayout, ssLayout, hiddenLayout,
            luckNoteLayout, luckNoteSepLayout;
    /**
     * Text cells and text-based buttons; some are blanked in initViews, some get listeners, and
     * labels such as label1 to label4 or the zzzs, szkw and feiXing cells are only bound, keeping
     * their layout text.
     */
    public TextView cutImgTitle, solarBirthdayView, lunarBirthdayView, jieqiBirthdayView, rstBirthday, birthdayJieqi,
            lunarBirthdayJieqiButton, sexNoteView, yearZsView, monthZsView, dayZsView, timeZsView, yearNayinView,
            monthNayinView, dayNayinView, timeNayinView, mingGong, mingGongNote, shenGong, taiYuan, renYuan,
            renYuanNote, label1, label2, label3, label4, zzzsNote, zzzsYear, zzzsMonth, zzzsDay, zzzsTime, szkwNote,
            szkwYear, szkwMonth, szkwDay, szkwTime, mingGuaLabel, mingGua, feiXingNote, feiXingYear, feiXingMonth,
            feiXingDay, feiXingTime, sanJiaoLabel, sanJiao, huaGenLabel, huaGen, taoHuaLabel, taoHua, wenChangLabel,
            wenChang, yearGanShishenView, monthGanShishenView, dayGanShishenView, timeGanShishenView, ssSexNoteView,
            ssKongWangView, ssZiShiView, ssYearGan, ssYearZhi, ssMonthGan, ssMonthZhi, ssDayGan, ssDayZhi, ssTimeGan,
            ssTimeZhi, kongWangView, ziShiView, yearCang0View, yearCang1View, yearCang2View, yearCang3View,
            monthCang0View, monthCang1View, monthCang2View, monthCang3View, dayCang0View, dayCang1View, dayCang2View,
            dayCang3View, timeCang0View, timeCang1View, timeCang2View, timeCang3View, customYearCang,
            customMonthCang, customDayCang, customTimeCang, hintView, jpNote, copyNote, jpNoteShusi, copyNoteShusi,
            yearShensa, monthShensa, dayShensa, timeShensa, guankaShensa, otherShensa, shensaQuery,
            switchToAnalysis, csButton;

    // Binds the chart form's views, clears their text and wires their click handlers.
    public final void initViews() {
        // Runs before any field in this method is assigned, so at this point every view field
        // declared above is still unset by this method.
        initLoadingViews();
        this.cutImgTitle = ((TextView)findViewById(R.id.bz_show_form_title_cutimg_tv));
        // The back button gets only a listener and is never used again, so it stays a local
        // instead of a field.
        TextView t1 = ((TextView)findViewById(R.id.bz_show_form_title_back_tv));
        this.titleLayout = ((RelativeLayout)findViewById(R.id.bz_show_form_title_rl));
        this.simpleTitleLayout = ((RelativeLayout)findViewById(R.id.bz_show_form_simple_title_rl));
        this.shensaLayout = ((LinearLayout)findViewById(R.id.bz_show_form_bz_shensa_ll));
        // Each listener receives this activity at construction, so it can reach the public fields;
        // the fields must therefore be bound before a click can use them.
        this.cutImgTitle.setOnClickListener(new CutImageClickListener(this));
        t1.setOnClickListener(new BackClickListener(this));
        // GONE removes the simple title from layout entirely, unlike INVISIBLE, which would still
        // reserve its space.
        this.simpleTitleLayout.setVisibility(View.GONE);
        // initTitleBar and initMzView run after cutImgTitle, titleLayout, simpleTitleLayout and
        // shensaLayout are assigned, but before any birthday or pillar field is.
        initTitleBar();
        initMzView();
        this.solarBirthdayView = ((TextView)findViewById(R.id.bz_show_form_yalbothday_tv));
        this.lunarBirthdayView = ((TextView)findViewById(R.id.bz_show_form_nlbothday_tv));
        this.jieqiBirthdayView = ((TextView)findViewById(R.id.bz_show_form_jqbothday_tv));
        this.rstBirthday = ((TextView)findViewById(R.id.bz_show_form_rstbothday_tv));
        this.rstBirthdayLayout = ((LinearLayout)findViewById(R.id.bz_show_form_rstbothday_ll));
        // The row for rstBirthday starts removed from layout, though its text view is still bound
        // for later use.
        this.rstBirthdayLayout.setVisibility(View.GONE);
        this.birthdayJieqiLayout = ((LinearLayout)findViewById(R.id.bz_show_form_bothdayjieqi_ll));
        this.birthdayJieqi = ((TextView)findViewById(R.id.bz_show_form_bothdayjieqi_tv));
        this.lunarBirthdayJieqiButton = ((TextView)findViewById(R.id.bz_show_form_nlbothday_jq_btn_tv));
        // The jieqi button is wired before its target row is hidden, so the listener exists even
        // while birthdayJieqiLayout is GONE.
        this.lunarBirthdayJieqiButton.setOnClickListener(new BirthdayJieqiClickListener(this));
        this.birthdayJieqiLayout.setVisibility(View.GONE);
        this.sexNoteView = ((TextView)findViewById(R.id.bz_show_form_bz_note_sex_tv));
        // Clearing to an empty string wipes whatever text the layout resource gave this view, so
        // only values set later in code appear.
        this.sexNoteView.setText("");
        this.yearZsView = ((TextView)findViewById(R.id.bz_show_form_bz_year_zs_tv));
        this.monthZsView = ((TextView)findViewById(R.id.bz_show_form_bz_month_zs_tv));
        this.dayZsView = ((TextView)findViewById(R.id.bz_show_form_bz_day_zs_tv));
        this.timeZsView = ((TextView)findViewById(R.id.bz_show_form_bz_time_zs_tv));
        // The four pillar cells, year, month, day and time, are cleared as a group; the same
        // pattern repeats for the nayin, shishen, ss and cang cells below.
        this.yearZsView.setText("");
        this.monthZsView.setText("");
        this.dayZsView.setText("");
        this.timeZsView.setText("");
        this.yearNayinView = ((TextView)findViewById(R.id.bz_show_form_bz_year_nayin_tv));
        this.monthNayinView = ((TextView)findViewById(R.id.bz_show_form_bz_month_nayin_tv));
        this.dayNayinView = ((TextView)findViewById(R.id.bz_show_form_bz_day_nayin_tv));
        this.timeNayinView = ((TextView)findViewById(R.id.bz_show_form_bz_time_nayin_tv));
        this.yearNayinView.setText("");
        this.monthNayinView.setText("");
        this.dayNayinView.setText("");
        this.timeNayinView.setText("");
        this.mingGongLayout = ((LinearLayout)findViewById(R.id.bz_show_form_bz_minggong_ll));
        this.mingGong = ((TextView)findViewById(R.id.bz_show_form_bz_minggong_tv));
        this.mingGongNote = ((TextView)findViewById(R.id.bz_show_form_bz_minggong_note_tv));
        this.shenGong = ((TextView)findViewById(R.id.bz_show_form_bz_shengong_tv));
        this.taiYuan = ((TextView)findViewById(R.id.bz_show_form_bz_taiyuan_tv));
        this.renYuan = ((TextView)findViewById(R.id.bz_show_form_bz_renyuan_tv));
        this.renYuanNote = ((TextView)findViewById(R.id.bz_show_form_bz_renyuan_note_tv));
        // mingGong, taiYuan, shenGong and renYuan are blanked, but mingGongNote and renYuanNote
        // are not, so the two clickable notes keep their layout text.
        this.mingGong.setText("");
        this.taiYuan.setText("");
        this.shenGong.setText("");
        this.renYuan.setText("");
        // Color.rgb builds an opaque colour from 0-255 channels; (240, 10, 10) is almost pure red,
        // and the same value is repeated for each of these six views and later for three more.
        this.mingGong.setTextColor(Color.rgb(240, 10, 10));
        this.mingGongNote.setTextColor(Color.rgb(240, 10, 10));
        this.taiYuan.setTextColor(Color.rgb(240, 10, 10));
        this.shenGong.setTextColor(Color.rgb(240, 10, 10));
        this.renYuan.setTextColor(Color.rgb(240, 10, 10));
        this.renYuanNote.setTextColor(Color.rgb(240, 10, 10));
        // Both note views act as buttons, each with its own listener class built with this
        // activity.
        this.renYuanNote.setOnClickListener(new RenYuanNoteClickListener(this));
        this.mingGongNote.setOnClickListener(new MingGongNoteClickListener(this));
        // Labels are bound only; their text and colour stay as the layout defines them.
        this.label1 = ((TextView)findViewById(R.id.bz_show_form_lab1_tv));
        this.label2 = ((TextView)findViewById(R.id.bz_show_form_lab2_tv));
        this.label3 = ((TextView)findViewById(R.id.bz_show_form_lab3_tv));
        this.label4 = ((TextView)findViewById(R.id.bz_show_form_lab4_tv));
        // The zzzs, szkw, mingGua, feiXing, sanJiao and huaGen rows are bound here with no text
        // cleared apart from mingGua, and no listeners, so their contents come from elsewhere.
        this.zzzsLayout = ((LinearLayout)findViewById(R.id.bz_show_form_zzzs_ll));
        this.zzzsNote = ((TextView)findViewById(R.id.bz_show_form_zzzs_note_tv));
        this.zzzsYear = ((TextView)findViewById(R.id.bz_show_form_zzzs_year_tv));
        this.zzzsMonth = ((TextView)findViewById(R.id.bz_show_form_zzzs_month_tv));
        this.zzzsDay = ((TextView)findViewById(R.id.bz_show_form_zzzs_day_tv));
        this.zzzsTime = ((TextView)findViewById(R.id.bz_show_form_zzzs_time_tv));
        this.szkwLayout = ((LinearLayout)findViewById(R.id.bz_show_form_szkw_ll));
        this.szkwNote = ((TextView)findViewById(R.id.bz_show_form_szkw_note_tv));
        this.szkwYear = ((TextView)findViewById(R.id.bz_show_form_szkw_year_tv));
        this.szkwMonth = ((TextView)findViewById(R.id.bz_show_form_szkw_month_tv));
        this.szkwDay = ((TextView)findViewById(R.id.bz_show_form_szkw_day_tv));
        this.szkwTime = ((TextView)findViewById(R.id.bz_show_form_szkw_time_tv));
        this.mingGuaLayout = ((LinearLayout)findViewById(R.id.bz_show_form_bz_minggua_ll));
        this.mingGuaLabel = ((TextView)findViewById(R.id.bz_show_form_bz_minggua_lab_tv));
        this.mingGua = ((TextView)findViewById(R.id.bz_show_form_bz_minggua_tv));
        this.feiXingLayout = ((LinearLayout)findViewById(R.id.bz_show_form_feixing_ll));
        this.feiXingNote = ((TextView)findViewById(R.id.bz_show_form_feixing_note_tv));
        this.feiXingYear = ((TextView)findViewById(R.id.bz_show_form_feixing_year_tv));
        this.feiXingMonth = ((TextView)findViewById(R.id.bz_show_form_feixing_month_tv));
        this.feiXingDay = ((TextView)findViewById(R.id.bz_show_form_feixing_day_tv));
        this.feiXingTime = ((TextView)findViewById(R.id.bz_show_form_feixing_time_tv));
        this.sanJiaoLayout = ((LinearLayout)findViewById(R.id.bz_show_form_bz_sanjiao_ll));
        this.sanJiaoLabel = ((TextView)findViewById(R.id.bz_show_form_bz_sanjiao_lab_tv));
        this.sanJiao = ((TextView)findViewById(R.id.bz_show_form_bz_sanjiao_tv));
        this.huaGenLayout = ((LinearLayout)findViewById(R.id.bz_show_form_bz_huagen_ll));
        this.huaGenLabel = ((TextView)findViewById(R.id.bz_show_form_bz_huagen_lab_tv));
        this.huaGen = ((TextView)findViewById(R.id.bz_show_form_bz_huagen_tv));
        this.taoHuaLabel = ((TextView)findViewById(R.id.bz_show_form_bz_taohua_lab_tv));
        this.taoHua = ((TextView)findViewById(R.id.bz_show_form_bz_taohua_tv));
        this.wenChangLabel = ((TextView)findViewById(R.id.bz_show_form_bz_wenchang_lab_tv));
        this.wenChang = ((TextView)findViewById(R.id.bz_show_form_bz_wenchang_tv));
        // Only mingGua, taoHua and wenChang are blanked and coloured; sanJiao, huaGen and their
        // labels keep their layout text and colour.
        this.mingGua.setText("");
        this.taoHua.setText("");
        this.wenChang.setText("");
        this.mingGua.setTextColor(Color.rgb(240, 10, 10));
        this.taoHua.setTextColor(Color.rgb(240, 10, 10));
        this.wenChang.setTextColor(Color.rgb(240, 10, 10));
        this.yearGanShishenView = ((TextView)findViewById(R.id.bz_show_form_bz_yeargan_shishen_tv));
        this.monthGanShishenView = ((TextView)findViewById(R.id.bz_show_form_bz_monthgan_shishen_tv));
        this.dayGanShishenView = ((TextView)findViewById(R.id.bz_show_form_bz_daygan_shishen_tv));
        this.timeGanShishenView = ((TextView)findViewById(R.id.bz_show_form_bz_timegan_shishen_tv));
        this.yearGanShishenView.setText("");
        this.monthGanShishenView.setText("");
        this.dayGanShishenView.setText("");
        this.timeGanShishenView.setText("");
        // initTextViews runs after all fields above, up to the four gan shishen views, are
        // assigned, and before the ss, kong wang and hidden-stem views are.
        initTextViews();
        // baziLayout and ssLayout are bound together; no visibility is set on either here, so
        // which one shows is left to the layout and later code.
        this.baziLayout = ((LinearLayout)findViewById(R.id.bz_show_form_bz_ll));
        this.ssLayout = ((LinearLayout)findViewById(R.id.bz_show_form_ss_ll));
        // ssSexNoteView is bound but not cleared, unlike sexNoteView above, so it keeps its layout
        // text.
        this.ssSexNoteView = ((TextView)findViewById(R.id.bz_show_form_bz_note_sex_ss_tv));
        this.ssKongWangView = ((TextView)findViewById(R.id.bz_show_form_bz_kw_ss_tv));
        this.ssZiShiView = ((TextView)findViewById(R.id.bz_show_form_bz_zwzishi_ss_tv));
        this.ssYearGan = ((TextView)findViewById(R.id.bz_ss_yeargan_tv));
        this.ssYearZhi = ((TextView)findViewById(R.id.bz_ss_yearzhi_tv));
        this.ssMonthGan = ((TextView)findViewById(R.id.bz_ss_monthgan_tv));
        this.ssMonthZhi = ((TextView)findViewById(R.id.bz_ss_monthzhi_tv));
        this.ssDayGan = ((TextView)findViewById(R.id.bz_ss_daygan_tv));
        this.ssDayZhi = ((TextView)findViewById(R.id.bz_ss_dayzhi_tv));
        this.ssTimeGan = ((TextView)findViewById(R.id.bz_ss_timegan_tv));
        this.ssTimeZhi = ((TextView)findViewById(R.id.bz_ss_timezhi_tv));
        // The eight gan and zhi cells of the second pillar view are cleared, then its kong wang
        // and zi shi cells.
        this.ssYearGan.setText("");
        this.ssYearZhi.setText("");
        this.ssMonthGan.setText("");
        this.ssMonthZhi.setText("");
        this.ssDayGan.setText("");
        this.ssDayZhi.setText("");
        this.ssTimeGan.setText("");
        this.ssTimeZhi.setText("");
        this.ssKongWangView.setText("");
        this.ssZiShiView.setText("");
        // These two cells are cleared separately from their ss counterparts, ssKongWangView and
        // ssZiShiView, which were blanked above.
        this.kongWangView = ((TextView)findViewById(R.id.bz_show_form_bz_kw_tv));
        this.ziShiView = ((TextView)findViewById(R.id.bz_show_form_bz_zwzishi_tv));
        this.kongWangView.setText("");
        this.ziShiView.setText("");
        // Each pillar has four cang cells indexed 0 to 3; all sixteen are cleared below.
        this.yearCang0View = ((TextView)findViewById(R.id.bz_show_form_bz_yearzhi_cang0_tv));
        this.yearCang1View = ((TextView)findViewById(R.id.bz_show_form_bz_yearzhi_cang1_tv));
        this.yearCang2View = ((TextView)findViewById(R.id.bz_show_form_bz_yearzhi_cang2_tv));
        this.yearCang3View = ((TextView)findViewById(R.id.bz_show_form_bz_yearzhi_cang3_tv));
        this.monthCang0View = ((TextView)findViewById(R.id.bz_show_form_bz_monthzhi_cang0_tv));
        this.monthCang1View = ((TextView)findViewById(R.id.bz_show_form_bz_monthzhi_cang1_tv));
        this.monthCang2View = ((TextView)findViewById(R.id.bz_show_form_bz_monthzhi_cang2_tv));
        this.monthCang3View = ((TextView)findViewById(R.id.bz_show_form_bz_monthzhi_cang3_tv));
        this.dayCang0View = ((TextView)findViewById(R.id.bz_show_form_bz_dayzhi_cang0_tv));
        this.dayCang1View = ((TextView)findViewById(R.id.bz_show_form_bz_dayzhi_cang1_tv));
        this.dayCang2View = ((TextView)findViewById(R.id.bz_show_form_bz_dayzhi_cang2_tv));
        this.dayCang3View = ((TextView)findViewById(R.id.bz_show_form_bz_dayzhi_cang3_tv));
        this.timeCang0View = ((TextView)findViewById(R.id.bz_show_form_bz_timezhi_cang0_tv));
        this.timeCang1View = ((TextView)findViewById(R.id.bz_show_form_bz_timezhi_cang1_tv));
        this.timeCang2View = ((TextView)findViewById(R.id.bz_show_form_bz_timezhi_cang2_tv));
        this.timeCang3View = ((TextView)findViewById(R.id.bz_show_form_bz_timezhi_cang3_tv));
        // The four custom cang views are bound but neither cleared nor wired here.
        this.customYearCang = ((TextView)findViewById(R.id.bz_show_form_bz_cgzdy_yeartv));
        this.customMonthCang = ((TextView)findViewById(R.id.bz_show_form_bz_cgzdy_monthtv));
        this.customDayCang = ((TextView)findViewById(R.id.bz_show_form_bz_cgzdy_daytv));
        this.customTimeCang = ((TextView)findViewById(R.id.bz_show_form_bz_cgzdy_timetv));
        // hiddenLayout is assigned with no visibility change.
        this.hiddenLayout = ((LinearLayout)findViewById(R.id.bz_show_form_bz_canggan_ll));
        this.yearCang0View.setText("");
        this.yearCang1View.setText("");
        this.yearCang2View.setText("");
        this.yearCang3View.setText("");
        this.monthCang0View.setText("");
        this.monthCang1View.setText("");
        this.monthCang2View.setText("");
        this.monthCang3View.setText("");
        this.dayCang0View.setText("");
        this.dayCang1View.setText("");
        this.dayCang2View.setText("");
        this.dayCang3View.setText("");
        this.timeCang0View.setText("");
        this.timeCang1View.setText("");
        this.timeCang2View.setText("");
        this.timeCang3View.setText("");
        // Five note views act as buttons, each with its own listener class; hintView keeps its
        // layout text.
        this.hintView = ((TextView)findViewById(R.id.bz_show_form_bz_notezw_tv));
        this.jpNote = ((TextView)findViewById(R.id.bz_show_form_bz_note_jp_tv));
        this.copyNote = ((TextView)findViewById(R.id.bz_show_form_bz_note_copy_tv));
        this.jpNoteShusi = ((TextView)findViewById(R.id.bz_show_form_bz_note_jp_shusi_tv));
        this.copyNoteShusi = ((TextView)findViewById(R.id.bz_show_form_bz_note_copy_shusi_tv));
        this.jpNote.setOnClickListener(new NoteJpClickListener(this));
        this.jpNoteShusi.setOnClickListener(new NoteJpShusiClickListener(this));
        this.copyNote.setOnClickListener(new NoteCopyClickListener(this));
        this.copyNoteShusi.setOnClickListener(new NoteCopyShusiClickListener(this));
        this.hintView.setOnClickListener(new NoteZwClickListener(this));
        // Six shensa cells, one per pillar plus guanka and other, are bound with their layout text
        // kept.
        this.yearShensa = ((TextView)findViewById(R.id.bz_show_form_bz_year_shensa_tv));
        this.monthShensa = ((TextView)findViewById(R.id.bz_show_form_bz_month_shensa_tv));
        this.dayShensa = ((TextView)findViewById(R.id.bz_show_form_bz_day_shensa_tv));
        this.timeShensa = ((TextView)findViewById(R.id.bz_show_form_bz_time_shensa_tv));
        this.guankaShensa = ((TextView)findViewById(R.id.bz_show_form_bz_guanka_shensa_tv));
        this.otherShensa = ((TextView)findViewById(R.id.bz_show_form_bz_other_shensa_tv));
        this.shensaQuery = ((TextView)findViewById(R.id.bz_show_form_ss_query_tv));
        // Each cell gets a distinct listener class, all constructed with this activity, so a tap
        // on any of the six or on shensaQuery goes to its own handler.
        this.shensaQuery.setOnClickListener(new ShensaQueryClickListener(this));
        this.yearShensa.setOnClickListener(new YearShensaClickListener(this));
        this.monthShensa.setOnClickListener(new MonthShensaClickListener(this));
        this.dayShensa.setOnClickListener(new DayShensaClickListener(this));
        this.timeShensa.setOnClickListener(new TimeShensaClickListener(this));
        this.guankaShensa.setOnClickListener(new GuankaShensaClickListener(this));
        this.otherShensa.setOnClickListener(new OtherShensaClickListener(this));
        this.luckNoteLayout = ((LinearLayout)findViewById(R.id.bz_show_form_luck_note_ll));
        this.luckNoteSepLayout = ((LinearLayout)findViewById(R.id.bz_show_form_luck_note_sep_ll));
        // Only the separator row is hidden; luckNoteLayout keeps its layout visibility.
        this.luckNoteSepLayout.setVisibility(View.GONE);
        // initLuckView runs after both luck note layouts are assigned and before switchToAnalysis
        // and csButton are.
        initLuckView();
        this.switchToAnalysis = ((TextView)findViewById(R.id.bz_show_form_switch_to_analysis_tv));
        // The analysis switch is wired on every call, with no settings check.
        this.switchToAnalysis.setOnClickListener(new SwitchToAnalysisClickListener(this));
        this.csButton = ((TextView)findViewById(R.id.bz_show_form_cs_tv));
        this.csButton.setOnClickListener(new CsClickListener(this));
        // When getShowfx returns false the cs button becomes INVISIBLE, which keeps its space so
        // nearby views do not move; when it returns true its visibility is left as the layout set
        // it, and its listener is attached in both cases.
        if (!AppSettings.getShowfx(this)) {
            this.csButton.setVisibility(View.INVISIBLE);
        }
    }
}
