/*
 * Builds a birth-chart result screen from birth data held in static AdConfig fields. onCreate
 * inflates a panel layout, stores its views in a ResultPanel and blanks them. It then settles the
 * input date through lunar/solar conversion, an optional daylight-saving correction and an
 * optional real-solar-time correction by longitude or location text. The final date goes to
 * LunarCalendar, whose computeDetails result decides whether CalendarTables, HintBuilder and
 * LuckGdAdapter fill the pillars, hidden stems, nayin, hint lines and luck grid. One setYears flag
 * carries success through every stage; on failure the panel is never attached and the screen stays
 * empty.
 */
package com.example.mls.mdspaipan.Us;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.TextHelper;
import app.ui.handlers.AdConfig;
import app.ui.handlers.BackClickListener;
import app.ui.handlers.OkClickListener;
import app.ui.handlers.ResultPanel;
import app.hints.HintBuilder;
import app.hints.AppSettings;
import app.ui.listeners.RealtimeCalculator;
import app.ui.listeners.RegionRepository;
import app.ui.listeners.CalendarTables;
import app.ui.listeners.SolarTimeCalculator;
import app.ui.listeners.LuckGdAdapter;
import app.ui.listeners.DateTimeValue;
import app.ui.listeners.LunarConverter;
import app.ui.listeners.BzFlowDay;
import app.ui.listeners.LunarCalendar;

import app.widget.ToastUtil;

import com.example.mls.mdspaipan.R;

import java.util.Calendar;

/**
 * All work happens in onCreate. It both reads and overwrites AdConfig's static fields (birth date,
 * lunar date, region text, res* values), so the caller must set those fields before starting the
 * activity, and any later reader sees the values as corrected here.
 */
public class BzPPShow extends Activity {

    /**
     * Holds every view reference and the computed date for this screen. It is assigned early in
     * onCreate, before any step that can fail, so after onCreate it is non-null even when the
     * chart could not be computed; before onCreate it is null.
     */
    public ResultPanel resultPanel=null;

    /**
     * Static helper that takes the activity explicitly and only closes it, without setting a
     * result.
     */
    public static void finishActivity(BzPPShow activity) {
        activity.finish();
    }

    /**
     * Static helper that closes the activity and, when a panel exists, first sets a result. The
     * null check covers a call made before onCreate has built the panel.
     */
    public static void returnResultAndFinish(BzPPShow activity) {
        if(activity.resultPanel!=null){
            // buildSummary runs on whatever the panel holds, so after a failed computation it
            // works with blank views rather than a chart.
            String s = activity.resultPanel.buildSummary();
            Intent intent=new Intent();
            intent.putExtra("bz_str",s);
            // The result code is 2 and the summary travels under the extra key "bz_str". A caller
            // reading the result must match both.
            activity.setResult(2,intent);
        }
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The outer layout only supplies the title bar and an empty container. The chart itself
        // comes from a second layout inflated below.
        setContentView(R.layout.activity_bz_ppshow);

        // llroot is the container that receives the chart view at the very end, and only if every
        // stage succeeded.
        LinearLayout llroot = (LinearLayout) findViewById(R.id.bz_pp_show_pp_view_ll);
        ImageView ivOk = (ImageView) findViewById(R.id.bz_pp_show_title_ok_iv);
        ImageView ivBack = (ImageView) findViewById(R.id.bz_pp_show_title_back_iv);

        //返回按钮的事件
        ivBack.setOnClickListener(new BackClickListener(this));

        resultPanel = new ResultPanel(this);
        // Inflated with a null parent, so the chart view is detached until the final addView.
        // Every findViewById below searches this detached tree, not the activity's own layout.
        resultPanel.rootView = resultPanel.activity.getLayoutInflater().inflate(R.layout.activity_bz_ppview, null);

        resultPanel.titleText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_mzname_tv);
        LinearLayout headerRow = (LinearLayout) resultPanel.rootView.findViewById(R.id.bz_show_form_mzname_ll);
        // The title shows AdConfig.name as set by the caller, whether or not the chart computation
        // later succeeds.
        resultPanel.titleText.setText(AdConfig.name);

        resultPanel.solarBirthText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_yalbothday_tv);
        resultPanel.lunarBirthText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_nlbothday_tv);
        resultPanel.termBirthText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_jqbothday_tv);
        resultPanel.realSolarBirthText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_rstbothday_tv);
        resultPanel.rowLayout = (LinearLayout) resultPanel.rootView.findViewById(R.id.bz_show_form_rstbothday_ll);
        // The real-solar-time row starts hidden and is made visible only in the display step when
        // AdConfig.useRealtime is set.
        resultPanel.rowLayout.setVisibility(View.GONE);

        resultPanel.headerText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_note_sex_tv);
        // Each text view is blanked as soon as it is found, so any slot the display step skips
        // keeps an empty text. Examples are a hidden-stem slot marked "0" or a null void-branch
        // result.
        resultPanel.headerText.setText("");

        resultPanel.yearZsText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_year_zs_tv);
        resultPanel.monthZsText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_month_zs_tv);
        resultPanel.dayZsText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_day_zs_tv);
        resultPanel.timeZsText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_time_zs_tv);

        resultPanel.yearZsText.setText("");
        resultPanel.monthZsText.setText("");
        resultPanel.dayZsText.setText("");
        resultPanel.timeZsText.setText("");

        resultPanel.yearNayinText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_year_nayin_tv);
        resultPanel.monthNayinText= (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_month_nayin_tv);
        resultPanel.dayNayinText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_day_nayin_tv);
        resultPanel.timeNayinText= (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_time_nayin_tv);

        resultPanel.yearNayinText.setText("");
        resultPanel.monthNayinText.setText("");
        resultPanel.dayNayinText.setText("");
        resultPanel.timeNayinText.setText("");

        LinearLayout row3 = (LinearLayout) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_minggong_ll);
        resultPanel.footnoteText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_minggong_tv);
        resultPanel.summaryText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_shengong_tv);
        resultPanel.detailText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_taiyuan_tv);
        resultPanel.footnoteText.setText("");
        resultPanel.detailText.setText("");
        resultPanel.summaryText.setText("");
        // These three lines receive the gan-zhi and nayin pairs near the end of onCreate. Their
        // red colour is fixed here, not at the point where they are filled.
        resultPanel.footnoteText.setTextColor(Color.rgb(240, 10, 10));
        resultPanel.detailText.setTextColor(Color.rgb(240, 10, 10));
        resultPanel.summaryText.setTextColor(Color.rgb(240, 10, 10));

        resultPanel.yearShishenText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_yeargan_shishen_tv);
        resultPanel.monthShishenText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_monthgan_shishen_tv);
        resultPanel.dayShishenText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_daygan_shishen_tv);
        resultPanel.timeShishenText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_timegan_shishen_tv);
        resultPanel.yearShishenText.setText("");
        resultPanel.monthShishenText.setText("");
        resultPanel.dayShishenText.setText("");
        resultPanel.timeShishenText.setText("");


        resultPanel.yearGanText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_yeargan_tv);
        resultPanel.yearZhiText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_yearzhi_tv);

        resultPanel.monthGanText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_monthgan_tv);
        resultPanel.monthZhiText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_monthzhi_tv);

        resultPanel.dayGanText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_daygan_tv);
        resultPanel.dayZhiText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_dayzhi_tv);

        resultPanel.timeGanText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_timegan_tv);
        resultPanel.timeZhiText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_timezhi_tv);
        resultPanel.yearGanText.setText("");
        resultPanel.yearZhiText.setText("");
        resultPanel.monthGanText.setText("");
        resultPanel.monthZhiText.setText("");
        resultPanel.dayGanText.setText("");
        resultPanel.dayZhiText.setText("");
        resultPanel.timeGanText.setText("");
        resultPanel.timeZhiText.setText("");


        resultPanel.kongWangText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_kw_tv);
        resultPanel.lateZiText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_zwzishi_tv);
        resultPanel.kongWangText.setText("");
        resultPanel.lateZiText.setText("");


        resultPanel.yearCang0Text = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_yearzhi_cang0_tv);
        resultPanel.yearCang1Text = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_yearzhi_cang1_tv);
        resultPanel.yearCang2Text = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_yearzhi_cang2_tv);
        resultPanel.monthCang0Text = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_monthzhi_cang0_tv);
        resultPanel.monthCang1Text = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_monthzhi_cang1_tv);
        resultPanel.monthCang2Text = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_monthzhi_cang2_tv);
        resultPanel.dayCang0Text = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_dayzhi_cang0_tv);
        resultPanel.dayCang1Text = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_dayzhi_cang1_tv);
        resultPanel.dayCang2Text = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_dayzhi_cang2_tv);
        resultPanel.timeCang0Text = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_timezhi_cang0_tv);
        resultPanel.timeCang1Text = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_timezhi_cang1_tv);
        resultPanel.timeCang2Text = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_timezhi_cang2_tv);

        resultPanel.yearCang0Text.setText("");
        resultPanel.yearCang1Text.setText("");
        resultPanel.yearCang2Text.setText("");
        resultPanel.monthCang0Text.setText("");
        resultPanel.monthCang1Text.setText("");
        resultPanel.monthCang2Text.setText("");
        resultPanel.dayCang0Text.setText("");
        resultPanel.dayCang1Text.setText("");
        resultPanel.dayCang2Text.setText("");
        resultPanel.timeCang0Text.setText("");
        resultPanel.timeCang1Text.setText("");
        resultPanel.timeCang2Text.setText("");

        resultPanel.yearShensaText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_year_shensa_tv);
        resultPanel.monthShensaText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_month_shensa_tv);
        resultPanel.dayShensaText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_day_shensa_tv);
        resultPanel.timeShensaText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_time_shensa_tv);
        resultPanel.guankaShensaText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_guanka_shensa_tv);
        resultPanel.otherShensaText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_bz_other_shensa_tv);

        // cellView stays null unless the whole pipeline succeeds. It is the only thing that
        // decides whether the chart is attached to llroot.
        View cellView = null;

        LinearLayout row11 = (LinearLayout) resultPanel.rootView.findViewById(R.id.bz_show_form_luck_note_ll);
        resultPanel.footerLayout = (LinearLayout) resultPanel.rootView.findViewById(R.id.bz_show_form_luck_note_sep_ll);
        // The separator row is hidden here and nothing in this method makes it visible again.
        resultPanel.footerLayout.setVisibility(View.GONE);

        resultPanel.luckChangeText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_daytochangeluck_tv);
        resultPanel.currentLuckNameText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_current_luckname_tv);
        resultPanel.currentLuckNoteText = (TextView) resultPanel.rootView.findViewById(R.id.bz_show_form_current_luck_note_tv);

        resultPanel.gridView = (GridView) resultPanel.rootView.findViewById(R.id.bz_show_form_luckname_list_gv);

        // Created before it is known to be needed. It is used only on the single-part
        // location-text path of the real-solar-time step.
        RealtimeCalculator rtcal = new RealtimeCalculator();

        // Success flag for the whole pipeline: lunar conversion, daylight saving, real solar time,
        // LunarCalendar computation, then display. Each later stage checks it, so one failure
        // skips all later stages and leaves the panel unattached.
        boolean setYears = true;
        if (!AdConfig.solarInput) {
            //check lunar date input
            //convert lunar to solar and set the year for calculation
            BzFlowDay solar = LunarConverter.lunarToSolar(AdConfig.lunarYear, AdConfig.lunarMonth, AdConfig.lunarDay, AdConfig.lunarLeap);
            // A null conversion result marks the lunar input as unusable. The solar birth fields
            // are left unchanged and every later stage is skipped.
            if (solar != null) {
                AdConfig.birthYear = solar.solarYear;
                AdConfig.birthMonth = solar.solarMonth;
                AdConfig.birthDay = solar.solarDay;
                // The lunar year is stored both as a number (lunarYear) and as text
                // (lunarYearText). Both forms are refreshed on either input path so that they stay
                // consistent.
                AdConfig.lunarYearText = new StringBuilder("").append(solar.lunarYear).toString();
                AdConfig.lunarMonthName = solar.lunarMonthName;
                AdConfig.lunarDayName = solar.lunarDayName;
            } else {
                setYears = false;
            }
        } else {
            //check solar date input
            if (AdConfig.birthYear > 1900) {
                BzFlowDay lunar = LunarConverter.solarToLunar(AdConfig.birthYear, AdConfig.birthMonth, AdConfig.birthDay);
                AdConfig.lunarYear = lunar.lunarYear;
                AdConfig.lunarMonth = lunar.lunarMonth;
                AdConfig.lunarDay = lunar.lunarDay;
                AdConfig.lunarYearText = new StringBuilder("").append(lunar.lunarYear).toString();
                AdConfig.lunarMonthName = lunar.lunarMonthName;
                AdConfig.lunarDayName = lunar.lunarDayName;
                AdConfig.lunarLeap = lunar.leap;
            }

        }
        //check daylight saving time
        if(setYears && AdConfig.daylightSaving){
            // The daylight-saving step runs after the lunar conversion. The lunar fields computed
            // above are not recomputed from the adjusted date; only the five solar birth fields
            // are replaced.
            DateTimeValue dt = new DateTimeValue(AdConfig.birthYear,AdConfig.birthMonth,AdConfig.birthDay,AdConfig.birthHour,AdConfig.birthMinute);
            DateTimeValue ndt = null;
            if(ToastUtil.needsAdjust(dt)){
                ndt = ToastUtil.adjustDate(dt);
                // When adjustDate returns null, the birth fields keep their unadjusted values and
                // only a log line records it. The pipeline continues without failing.
                if(ndt!=null){
                    AdConfig.birthYear = ndt.year;
                    AdConfig.birthMonth = ndt.month;
                    AdConfig.birthDay = ndt.day;
                    AdConfig.birthHour = ndt.hour;
                    AdConfig.birthMinute = ndt.minute;
                }
                else{
                    Log.v("test","tDate!=null");
                }
            }
        }
        if (setYears) {
            if (AdConfig.useRealtime) {
                //real solar time input
                StringBuilder sb = new StringBuilder("");
                sb.append(AdConfig.birthYear);
                sb.append("-");
                sb.append(AdConfig.birthMonth);
                sb.append("-");
                sb.append(AdConfig.birthDay);
                sb.append(" ");
                sb.append(AdConfig.birthHour);
                sb.append(":");
                sb.append(AdConfig.birthMinute);
                sb.append(":01");
                String date = sb.toString();
                Calendar cal = null;
                if (AdConfig.useLongitude) {
                    SolarTimeCalculator stcal = new SolarTimeCalculator();
                    // The longitude path sends the numeric AdConfig.longitude together with the
                    // date string. A null Calendar fails the pipeline.
                    cal = stcal.calcSolarTime(AdConfig.longitude, date);
                    if (cal == null) {
                        setYears = false;
                    } else {
                        resultPanel.colorIndex = cal.get(Calendar.YEAR);
                        // Calendar.MONTH is zero-based, so one is added to give months 1 to 12 in
                        // scoreIndex.
                        resultPanel.scoreIndex = cal.get(Calendar.MONTH) + 1;
                        resultPanel.levelIndex = cal.get(Calendar.DAY_OF_MONTH);
                        resultPanel.pageIndex = cal.get(Calendar.HOUR_OF_DAY);
                        resultPanel.totalCount = cal.get(Calendar.MINUTE);
                        // The minute is rounded on the seconds. For example, a corrected time of
                        // 14:25:40 is stored as minute 26, while 14:25:30 stays at 25.
                        if (cal.get(Calendar.SECOND) > 30) {
                            resultPanel.totalCount += 1;
                        }
                    }
                } else {
                    // Without longitude, an empty location text means there is nothing to correct
                    // against, so the pipeline fails here.
                    if (AdConfig.locationText.length() < 1) {
                        setYears = false;
                    } else {
                        // The number of comma-separated parts chooses the calculator. Text with no
                        // comma, such as "a", gives one part and takes the older
                        // RealtimeCalculator path. "a,b" or "a,b,c" takes the region-code path.
                        // String.split drops trailing empty parts, so "a,,," also counts as one
                        // part.
                        String[] locp= AdConfig.locationText.split(",");
                        if(locp.length<=1){
                            Log.v("test","old realtime");
                            cal = rtcal.calcRealtime(date, AdConfig.locationText);
                            // On this path the full location text becomes regionDetail, and the
                            // key derived from it is kept in AdConfig.realtimeLabel.
                            String locationKey = rtcal.realtimeKey(AdConfig.locationText);
                            AdConfig.regionDetail = AdConfig.locationText;
                            AdConfig.realtimeLabel = locationKey;
                        }
                        else{
                            Log.v("test","new realtime");
                            SolarTimeCalculator stcal = new SolarTimeCalculator();
                            RegionRepository rpr = new RegionRepository();
                            // The looked-up region codes are stored in AdConfig.regionText before
                            // use. Only the first comma-separated code is passed to calcSolarTime.
                            AdConfig.regionText = rpr.lookupRegionCodes(AdConfig.locationText);
                            String[] rcs = AdConfig.regionText.split(",");
                            // String.split returns an empty array only when the text consists
                            // solely of commas. An empty regionText gives one empty element and
                            // passes this check.
                            if(rcs.length<1)
                            {
                                setYears = false;
                            }else{
                                String locationKey = rcs[0];
                                // regionDetail is rebuilt only for two or three location parts;
                                // the two-part case passes an empty third argument. With four or
                                // more parts, regionDetail keeps its earlier value.
                                if(locp.length==3){
                                    AdConfig.regionDetail = rpr.buildRegionCode(locp[0],locp[1],locp[2]);
                                }
                                if(locp.length==2){
                                    AdConfig.regionDetail = rpr.buildRegionCode(locp[0],locp[1],"");
                                }
                                cal = stcal.calcSolarTime(locationKey,date);
                            }
                        }

                        // The null check covers both location paths. A failed lookup on either
                        // path stops the pipeline the same way the longitude path does.
                        if (cal == null) {
                            setYears = false;
                        } else {
                            resultPanel.colorIndex = cal.get(Calendar.YEAR);
                            resultPanel.scoreIndex = cal.get(Calendar.MONTH) + 1;
                            resultPanel.levelIndex = cal.get(Calendar.DAY_OF_MONTH);
                            resultPanel.pageIndex = cal.get(Calendar.HOUR_OF_DAY);
                            resultPanel.totalCount = cal.get(Calendar.MINUTE);
                            if (cal.get(Calendar.SECOND) > 30) {
                                resultPanel.totalCount += 1;
                            }
                        }
                    }
                }
            } else {
                // Without real-solar-time correction the entered birth fields are copied as they
                // are, after any daylight-saving change above. The panel fields hold the same five
                // values on every path.
                resultPanel.colorIndex = AdConfig.birthYear;
                resultPanel.scoreIndex = AdConfig.birthMonth;
                resultPanel.levelIndex = AdConfig.birthDay;
                resultPanel.pageIndex = AdConfig.birthHour;
                resultPanel.totalCount = AdConfig.birthMinute;
            }
        }

        if (setYears) {
            // The final year to minute values used for the chart are written back to
            // AdConfig.res*, so other code can read the corrected time after this screen has run.
            AdConfig.resYear = resultPanel.colorIndex;
            AdConfig.resMonth = resultPanel.scoreIndex;
            AdConfig.resDay = resultPanel.levelIndex;
            AdConfig.resHour = resultPanel.pageIndex;
            AdConfig.resMinute = resultPanel.totalCount;
            resultPanel.colorHelper = new LunarCalendar(resultPanel.colorIndex, resultPanel.scoreIndex, resultPanel.levelIndex,
                    resultPanel.pageIndex, resultPanel.totalCount, AdConfig.sex);
            // The late-zi setting and the stored zaowanzi preference must be set on the calendar
            // object before computeDetails runs. A false return from computeDetails stops the
            // display.
            resultPanel.colorHelper.lunarCorrection = AdConfig.lateZiEnabled;
            resultPanel.colorHelper.extraInfo = AppSettings.getZaowanzi(resultPanel.activity);
            setYears = resultPanel.colorHelper.computeDetails();
        }


        if (setYears) {
            // A sex value of exactly 1 gives the 乾造 header; any other value gives 坤造.
            if (AdConfig.sex == 1)
                resultPanel.headerText.setText("乾造:");
            else
                resultPanel.headerText.setText("坤造:");
            // The four pillar strings are read from AdConfig, not from colorHelper. Each must be
            // at least two characters long: the first character is the stem and the second is the
            // branch.
            String rDay = AdConfig.dayGanZhi.substring(0, 1);
            String rDayZhi = AdConfig.dayGanZhi.substring(1, 2);

            String rYearGan = AdConfig.yearGanZhi.substring(0, 1);
            String rYearZhi = AdConfig.yearGanZhi.substring(1, 2);

            String rMonthGan = AdConfig.monthGanZhi.substring(0, 1);
            String rMonthZhi = AdConfig.monthGanZhi.substring(1, 2);

            String rTimeGan = AdConfig.hourGanZhi.substring(0, 1);
            String rTimeZhi = AdConfig.hourGanZhi.substring(1, 2);

            // The ten-god labels for the year, month and hour stems are all computed relative to
            // the day stem rDay. The day stem itself gets a fixed label later.
            String rYearZS = CalendarTables.shiShen(rDay, rYearGan);
            String rMonthZS = CalendarTables.shiShen(rDay, rMonthGan);
            String rTimeZS = CalendarTables.shiShen(rDay, rTimeGan);

            // Each call returns a three-slot array of hidden stems. Note the naming: cang3 is the
            // hour branch's array and cang4 is the day branch's array.
            String[] cang1 = CalendarTables.hiddenStems(rYearZhi);
            String[] cang2 = CalendarTables.hiddenStems(rMonthZhi);
            String[] cang4 = CalendarTables.hiddenStems(rDayZhi);
            String[] cang3 = CalendarTables.hiddenStems(rTimeZhi);

            String rYearZhiZS = CalendarTables.branchShiShen(rDay, rYearZhi);
            String rMonthZhiZS = CalendarTables.branchShiShen(rDay, rMonthZhi);
            String rDayZhiZS = CalendarTables.branchShiShen(rDay, rDayZhi);
            String rTimeZhiZS = CalendarTables.branchShiShen(rDay, rTimeZhi);

            //bothDays
            StringBuilder sb = new StringBuilder("");
            sb.append("出生时间: ");
            sb.append("阳历");
            sb.append(AdConfig.birthYear);
            sb.append("年");
            sb.append(AdConfig.birthMonth);
            sb.append("月");
            sb.append(AdConfig.birthDay);
            sb.append("日");
            sb.append(AdConfig.birthHour);
            sb.append("时");
            sb.append(AdConfig.birthMinute);
            sb.append("分");
            String bStr = sb.toString();
            // The correction marker is added whenever daylight saving is switched on, even if no
            // adjustment was actually made above.
            if (AdConfig.daylightSaving) {
                bStr += "(夏令时校正)";
            }
            resultPanel.solarBirthText.setText(bStr);
            sb = new StringBuilder("");
            sb.append("出生时间: ");
            sb.append("农历");
            sb.append(AdConfig.lunarYear);
            // A leap lunar month is shown by writing 闰 right after 年, before the month name.
            if (AdConfig.lunarLeap) {
                sb.append("年闰");
            } else {
                sb.append("年");
            }
            sb.append(AdConfig.lunarMonthName);
            sb.append("月");
            sb.append(AdConfig.lunarDayName);
            // The lunar line ends with the hour branch, taken as the second character of
            // hourGanZhi, instead of a clock time.
            sb.append(AdConfig.hourGanZhi.substring(1, 2));
            sb.append("时");
            bStr = sb.toString();
            resultPanel.lunarBirthText.setText(bStr);

            //show the real time
            if (AdConfig.useRealtime) {
                // The real-solar-time row shows the corrected values held in the panel fields. The
                // solar line above still shows the entered birth time.
                resultPanel.rowLayout.setVisibility(View.VISIBLE);
                StringBuilder sbrt = new StringBuilder("");
                sbrt.append("真太阳时:");
                sbrt.append(resultPanel.colorIndex);
                sbrt.append("年");
                sbrt.append(resultPanel.scoreIndex);
                sbrt.append("月");
                sbrt.append(resultPanel.levelIndex);
                sbrt.append("日");
                sbrt.append(resultPanel.pageIndex);
                sbrt.append("时");
                sbrt.append(resultPanel.totalCount);
                sbrt.append("分");
                if (AdConfig.useLongitude) {
                    sbrt.append("(东经");
                    sbrt.append(AdConfig.longitude);
                } else {
                    sbrt.append("(");
                    sbrt.append(AdConfig.locationText);
                }
                sbrt.append(")");
                resultPanel.realSolarBirthText.setText(sbrt.toString());
            }

            // The offset is zero-based, so one is added: an offset of 0 is shown as day 1.
            int dtd = resultPanel.colorHelper.getDayOffset() + 1;
            String bpStr = "";
            bpStr += dtd;

            bStr = "出生于" + AdConfig.termName + "后" + "第" + dtd + "日";
            // The span positions assume the fixed text "出生于" (3 characters), then a term name as
            // long as periodName, then "后第" (2 characters). Example: a two-character name and day
            // 5 give "出生于XX后第5日". appStart is 5, bpStart is 7 and bpEnd is 8, so characters 3–4
            // are green and character 7 is red.
            int appStart = 3 + resultPanel.colorHelper.periodName.length();
            int bpStart = appStart + 2;
            int bpEnd = bpStart + bpStr.length();
            SpannableStringBuilder ssb = new SpannableStringBuilder(bStr);
            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.rgb(34, 180, 100));
            ssb.setSpan(fcs, 3, appStart, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            fcs = new ForegroundColorSpan(Color.rgb(240, 10, 10));
            ssb.setSpan(fcs, bpStart, bpEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            resultPanel.termBirthText.setText(ssb);

            //year
            resultPanel.yearShishenText.setText(rYearZS);
            resultPanel.yearGanText.setText(rYearGan);
            resultPanel.yearZhiText.setText(rYearZhi);
            resultPanel.yearGanText.getPaint().setFakeBoldText(true);
            resultPanel.yearZhiText.getPaint().setFakeBoldText(true);
            resultPanel.applyColorByAlias(resultPanel.yearGanText, rYearGan);
            resultPanel.applyColorByKey(resultPanel.yearZhiText, rYearZhi);

            // A slot value of "0" marks an empty hidden-stem slot; that view keeps the blank text
            // set at setup. Otherwise the slot shows the stem and its ten-god label relative to
            // the day stem, with a space between them.
            String code = cang1[0];
            if (!code.equals("0")) {
                rYearZS = CalendarTables.shiShen(rDay, code);
                // setAndBuild receives the panel, the target view and the stem code twice, and
                // returns a builder. The ten-god label is appended to that builder and the result
                // replaces the view's text.
                sb = TextHelper.setAndBuild(resultPanel, resultPanel.yearCang0Text, code, code, " ");
                sb.append(rYearZS);
                bStr = sb.toString();
                resultPanel.yearCang0Text.setText(bStr);
            }
            code = cang1[1];
            if (!code.equals("0")) {
                rYearZS = CalendarTables.shiShen(rDay, code);
                sb = TextHelper.setAndBuild(resultPanel, resultPanel.yearCang1Text, code, code, " ");
                sb.append(rYearZS);
                bStr = sb.toString();
                resultPanel.yearCang1Text.setText(bStr);
            }
            code = cang1[2];
            if (!code.equals("0")) {
                rYearZS = CalendarTables.shiShen(rDay, code);
                sb = TextHelper.setAndBuild(resultPanel, resultPanel.yearCang2Text, code, code, " ");
                sb.append(rYearZS);
                bStr = sb.toString();
                resultPanel.yearCang2Text.setText(bStr);
            }

            resultPanel.monthShishenText.setText(rMonthZS);
            resultPanel.monthGanText.setText(rMonthGan);
            resultPanel.monthZhiText.setText(rMonthZhi);
            resultPanel.monthGanText.getPaint().setFakeBoldText(true);
            resultPanel.monthZhiText.getPaint().setFakeBoldText(true);
            resultPanel.applyColorByAlias(resultPanel.monthGanText, rMonthGan);
            resultPanel.applyColorByKey(resultPanel.monthZhiText, rMonthZhi);

            code = cang2[0];
            if (!code.equals("0")) {
                rMonthZS = CalendarTables.shiShen(rDay, code);
                sb = TextHelper.setAndBuild(resultPanel, resultPanel.monthCang0Text, code, code, " ");
                sb.append(rMonthZS);
                bStr = sb.toString();
                resultPanel.monthCang0Text.setText(bStr);
            }
            code = cang2[1];
            if (!code.equals("0")) {
                rMonthZS = CalendarTables.shiShen(rDay, code);
                sb = TextHelper.setAndBuild(resultPanel, resultPanel.monthCang1Text, code, code, " ");
                sb.append(rMonthZS);
                bStr = sb.toString();
                resultPanel.monthCang1Text.setText(bStr);
            }
            code = cang2[2];
            if (!code.equals("0")) {
                rMonthZS = CalendarTables.shiShen(rDay, code);
                sb = TextHelper.setAndBuild(resultPanel, resultPanel.monthCang2Text, code, code, " ");
                sb.append(rMonthZS);
                bStr = sb.toString();
                resultPanel.monthCang2Text.setText(bStr);
            }

            // The day stem is the reference for every ten-god label, so its own slot is labelled
            // 日干 instead of being computed.
            resultPanel.dayShishenText.setText("日干");
            resultPanel.dayGanText.setText(rDay);
            resultPanel.dayZhiText.setText(rDayZhi);
            resultPanel.dayGanText.getPaint().setFakeBoldText(true);
            resultPanel.dayZhiText.getPaint().setFakeBoldText(true);
            resultPanel.applyColorByAlias(resultPanel.dayGanText, rDay);
            resultPanel.applyColorByKey(resultPanel.dayZhiText, rDayZhi);

            String rDayZS;
            code = cang4[0];
            if (!code.equals("0")) {
                rDayZS = CalendarTables.shiShen(rDay, code);
                sb = TextHelper.setAndBuild(resultPanel, resultPanel.dayCang0Text, code, code, " ");
                sb.append(rDayZS);
                bStr = sb.toString();
                resultPanel.dayCang0Text.setText(bStr);
            }
            code = cang4[1];
            if (!code.equals("0")) {
                rDayZS = CalendarTables.shiShen(rDay, code);
                sb = TextHelper.setAndBuild(resultPanel, resultPanel.dayCang1Text, code, code, " ");
                sb.append(rDayZS);
                bStr = sb.toString();
                resultPanel.dayCang1Text.setText(bStr);
            }
            code = cang4[2];
            if (!code.equals("0")) {
                rDayZS = CalendarTables.shiShen(rDay, code);
                sb = TextHelper.setAndBuild(resultPanel, resultPanel.dayCang2Text, code, code, " ");
                sb.append(rDayZS);
                bStr = sb.toString();
                resultPanel.dayCang2Text.setText(bStr);
            }

            resultPanel.timeShishenText.setText(rTimeZS);
            resultPanel.timeGanText.setText(rTimeGan);
            resultPanel.timeZhiText.setText(rTimeZhi);
            resultPanel.timeGanText.getPaint().setFakeBoldText(true);
            resultPanel.timeZhiText.getPaint().setFakeBoldText(true);
            resultPanel.applyColorByAlias(resultPanel.timeGanText, rTimeGan);
            resultPanel.applyColorByKey(resultPanel.timeZhiText, rTimeZhi);


            code = cang3[0];
            if (!code.equals("0")) {
                rTimeZS = CalendarTables.shiShen(rDay, code);
                sb = TextHelper.setAndBuild(resultPanel, resultPanel.timeCang0Text, code, code, " ");
                sb.append(rTimeZS);
                bStr = sb.toString();
                resultPanel.timeCang0Text.setText(bStr);
            }
            code = cang3[1];
            if (!code.equals("0")) {
                rTimeZS = CalendarTables.shiShen(rDay, code);
                sb = TextHelper.setAndBuild(resultPanel, resultPanel.timeCang1Text, code, code, " ");
                sb.append(rTimeZS);
                bStr = sb.toString();
                resultPanel.timeCang1Text.setText(bStr);
            }
            code = cang3[2];
            if (!code.equals("0")) {
                rTimeZS = CalendarTables.shiShen(rDay, code);
                sb = TextHelper.setAndBuild(resultPanel, resultPanel.timeCang2Text, code, code, " ");
                sb.append(rTimeZS);
                bStr = sb.toString();
                resultPanel.timeCang2Text.setText(bStr);
            }

            // A null void-branch result leaves the kong-wang view blank. Otherwise the text is
            // wrapped as "[" + value + "空]" and coloured red.
            bStr = CalendarTables.voidBranches(AdConfig.dayGanZhi);
            if (bStr != null) {
                TextHelper.setConcatText3("[", bStr, "空]", resultPanel.kongWangText);
                resultPanel.kongWangText.setTextColor(Color.rgb(230, 10, 10));
            }

            // The late-zi label needs three things together: the setting on, a 子 hour branch, and
            // an entered hour of exactly 23. The hour check uses AdConfig.birthHour, not the hour
            // corrected for real time.
            if (AdConfig.lateZiEnabled) {
                if (rTimeZhi.equals("子") && AdConfig.birthHour == 23) {
                    resultPanel.lateZiText.setText("[晚子时]");
                    resultPanel.lateZiText.setTextColor(Color.rgb(230, 10, 10));

                    String mianpzwz = AppSettings.getZaowanzi(resultPanel.activity);
                    // Either of these two stored zaowanzi values replaces the label set just above
                    // with 盲晚子. Any other value keeps 晚子时.
                    if (mianpzwz.equals("mpzwz24") || mianpzwz.equals("mpzwz2340")) {
                        resultPanel.lateZiText.setText("[盲晚子]");
                    }
                }
            }

            //纳音
            bStr = CalendarTables.nayin(AdConfig.yearGanZhi);
            resultPanel.yearNayinText.setText(bStr);
            bStr = CalendarTables.nayin(AdConfig.monthGanZhi);
            resultPanel.monthNayinText.setText(bStr);
            bStr = CalendarTables.nayin(AdConfig.dayGanZhi);
            resultPanel.dayNayinText.setText(bStr);
            bStr = CalendarTables.nayin(AdConfig.hourGanZhi);
            resultPanel.timeNayinText.setText(bStr);

            //12地支状
            resultPanel.yearZsText.setText(rYearZhiZS);
            resultPanel.monthZsText.setText(rMonthZhiZS);
            resultPanel.dayZsText.setText(rDayZhiZS);
            resultPanel.timeZsText.setText(rTimeZhiZS);

            // These three lines show colorHelper's ganZhiText, lunarDateText and lunarDateLabel,
            // each followed by its nayin in parentheses.
            String nstr = resultPanel.colorHelper.ganZhiText + " (" + CalendarTables.nayin(resultPanel.colorHelper.ganZhiText) + ")";
            resultPanel.summaryText.setText(nstr);
            nstr = resultPanel.colorHelper.lunarDateText + " (" + CalendarTables.nayin(resultPanel.colorHelper.lunarDateText) + ")";
            resultPanel.footnoteText.setText(nstr);
            nstr = resultPanel.colorHelper.lunarDateLabel + " (" + CalendarTables.nayin(resultPanel.colorHelper.lunarDateLabel) + ")";
            resultPanel.detailText.setText(nstr);

            // HintBuilder is given colorHelper's own pillar fields and mode. It does not use the
            // AdConfig pillar strings that were used for display above.
            HintBuilder ac = new HintBuilder(resultPanel.colorHelper.mode, resultPanel.colorHelper.yearGanZhi,
                    resultPanel.colorHelper.monthGanZhi, resultPanel.colorHelper.dayGanZhi,
                    resultPanel.colorHelper.hourGanZhi, resultPanel.colorHelper.lunarDateText, resultPanel.activity);
            // The six hint strings fill the six shensa views in order; every call passes false.
            String s1 = ac.formatPrimaryHints(false);
            String s2 = ac.formatSecondaryHints(false);
            String s3 = ac.formatHints(false);
            String s4 = ac.formatTertiaryHints(false);
            String s5 = ac.formatSideHints(false);
            String s6 = ac.formatCrossRuleHints(false);
            resultPanel.yearShensaText.setText(s1);
            resultPanel.monthShensaText.setText(s2);
            resultPanel.dayShensaText.setText(s3);
            resultPanel.timeShensaText.setText(s4);
            resultPanel.guankaShensaText.setText(s5);
            resultPanel.otherShensaText.setText(s6);
            resultPanel.yearShensaText.setTextColor(Color.rgb(240, 10, 10));
            resultPanel.monthShensaText.setTextColor(Color.rgb(240, 10, 10));
            resultPanel.dayShensaText.setTextColor(Color.rgb(240, 10, 10));
            resultPanel.timeShensaText.setTextColor(Color.rgb(240, 10, 10));
            resultPanel.guankaShensaText.setTextColor(Color.rgb(240, 10, 10));
            resultPanel.otherShensaText.setTextColor(Color.rgb(240, 10, 10));

            StringBuilder tsb = new StringBuilder("");
            // dayInTerm is zero-based, so one is added; the value is kept as text for the span
            // length.
            tsb.append(resultPanel.colorHelper.dayInTerm + 1);
            String dstr = tsb.toString();
            String ngz = CalendarTables.stemName(resultPanel.colorHelper.stemChar);
            String tz = resultPanel.colorHelper.getMonthName();
            tsb = new StringBuilder("");
            tsb.append("约每逢");
            tsb.append(ngz);
            tsb.append("之年");
            tsb.append(tz);
            tsb.append("后第");
            tsb.append(dstr);
            tsb.append("日交脱大运");
            String dstr4sv = tsb.toString();
            tsb = new StringBuilder("");
            tsb.append(ngz);
            tsb.append("年，");
            tsb.append(tz);
            tsb.append("后");
            tsb.append(dstr);
            tsb.append("日交脱大运：");
            String dstr4f = tsb.toString();

            // The span positions follow the fixed pieces of dstr4sv: "约每逢" (3 characters), ngz,
            // "之年" (2), tz, "后第" (2), then dstr. Example: a one-character ngz, a two-character tz
            // and dstr "12" give dstrStart 4, dtzStart 6, dtzEnd 8, dday 10 and dendd 12.
            // Characters 3, 6–7 and 10–11 are coloured.
            int dstrStart = 3 + ngz.length();
            int dtzStart = dstrStart + 2;
            int dtzEnd = dtzStart + tz.length();
            int dday = dtzEnd + 2;
            int dendd = dday + dstr.length();

            ssb = new SpannableStringBuilder(dstr4sv);
            fcs = new ForegroundColorSpan(Color.rgb(240, 10, 10));
            ssb.setSpan(fcs, 3, dstrStart, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            fcs = new ForegroundColorSpan(Color.rgb(34, 180, 100));
            ssb.setSpan(fcs, dtzStart, dtzEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            fcs = new ForegroundColorSpan(Color.rgb(240, 10, 10));
            ssb.setSpan(fcs, dday, dendd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            resultPanel.luckChangeText.setText(ssb);


            String currentType = resultPanel.colorHelper.currentEntryName;
            int currentPeriod = resultPanel.colorHelper.currentEntryIndex;
            // The current-luck note and name are filled only when colorHelper reports both a name
            // and a non-negative index. Otherwise both views keep their layout text.
            if (currentType != null && currentPeriod >= 0) {
                resultPanel.currentLuckNoteText.setText(",当前: ");
                resultPanel.currentLuckNameText.setText(currentType);
            }
            resultPanel.answerAdapter = new LuckGdAdapter(resultPanel.activity, resultPanel.colorHelper);
            // The grid gets one more column than colorHelper's entry count.
            resultPanel.gridView.setNumColumns(resultPanel.colorHelper.getEntryCount() + 1);
            resultPanel.gridView.setAdapter(resultPanel.answerAdapter);
            // Reached only when every stage succeeded. This is the only place cellView becomes
            // non-null, so it is the only way the chart gets attached.
            cellView = resultPanel.rootView;
        }

        if (cellView != null) {
            llroot.addView(cellView);
        }


        // The OK listener is attached whether or not the chart was shown, so OK still works on an
        // empty screen.
        ivOk.setOnClickListener(new OkClickListener(this));

    }

}
