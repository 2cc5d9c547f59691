/*
 * Shows a perpetual calendar as one Android activity with two swappable pages: a month grid and a
 * single-day detail page, both driven by one selected date. onCreate loads the previous and
 * current year's term and day lists, fills solar terms into them and computes a flying-star level
 * for each day. It then copies the chosen grid day into selectedDate, derives that day's pillars
 * and star charts, and only after that binds the views and adapters. Every later date change goes
 * through setSelectedDate, which reloads only as much as the change needs and then repaints in a
 * fixed order. Many steps read fields written by earlier ones, so that order matters, and the
 * static helpers let the outside listener classes drive the activity.
 */
package com.example.mls.mdspaipan.wnl;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ui.handlers.AdConfig;
import app.hints.AppSettings;
import app.ui.listeners.ChartSymbolLookup;
import app.almanac.data.DayInfo;
import app.almanac.data.LunarCalendar;
import app.core.calendar.engine.almanac.DayEntry;
import app.almanac.data.SingleFormItemClickListener;
import app.almanac.data.SingleFormClickListener;
import app.almanac.data.SingleFormDateListener;
import app.almanac.data.SingleFormBackToMonthListener;
import app.almanac.data.SingleFormShowDayListener;
import app.almanac.data.SingleFormOpenPickerListener;
import app.almanac.data.SingleFormPickDateListener;
import app.almanac.data.SingleFormBackListener;
import app.almanac.data.SingleFormGestureListener;
import app.almanac.data.LunarDayInfo;
import app.bazi.StarInfo;
import app.bazi.StarList;
import app.bazi.BaziChart;
import app.bazi.CalendarTable;
import app.bazi.ChartData;
import app.util.TextHelper;
import app.widget.ToastUtil;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.ScrollGrid;

import java.util.ArrayList;

/**
 * The perpetual calendar (万年历): a month grid and a day page, opened on AdConfig.currentYear/
 * currentMonth/currentDay. Its statics carry the names its listeners (app.almanac.data) call:
 * showSingleDayView, backToMonth, clickGridItem, nextDate, previousDate, showDatePickerForm.
 */
public class WnlSingleForm extends Activity implements View.OnTouchListener {
    /**
     * Read by back handling and by nextDate/previousDate to decide whether to step one day or one
     * month; only showSingleDayView and showMonthView change it.
     */
    public boolean monthMode = true;//true为月视图，false为单日视图
    public LinearLayout monthView = null;
    public LinearLayout singleDayView = null;
    /**
     * Holds exactly one of monthView or singleDayView at a time; both swap methods clear it before
     * adding the other page.
     */
    public LinearLayout contentLayout = null;//当前内容LinearLayout控件
    public LinearLayout jieqiLayout = null;//月视图--节气信息LinearLayout控件
    public LinearLayout jieriLayout = null;//月视图--节日信息LinearLayout控件
    public TextView monthTitleTv = null;//月视图标题
    public TextView monthTitleBottomTv = null;//月视图标题下线
    public TextView dayTitleTv = null;//日视图标题
    public TextView dayTitleBottomTv = null;//日视图标题下线
    public TextView currentMonthDayTv = null;//当前年月日
    public TextView monthDaySetTv = null;//年月跳转按钮
    public TextView currentNlDayTv = null;//月视图--当前农历日
    public TextView currentJieriDayTv = null;//月视图--当前节日
    public TextView currentJqTv = null;//月视图--当前节气
    public TextView currentJqTimeTv = null;//月视图--当前节气时间
    public TextView singleDayFxTv = null;//单日页面--飞星
    public TextView ganzhiBeforeJieqiTv = null;//月视图--节气前的干支
    public TextView ganzhiAfterJieqiTv = null;//月视图--节气后的干支
    public TextView singleNlDayTv = null;//单日页面--当前农历日
    public TextView singleWeekdayTv = null;//单日页面--星期
    public TextView singleJieriDayTv = null;//单日页面--节日
    public TextView singleJqTv = null;//单日页面--节气
    public TextView singleJqTimeTv = null;//单日页面--节气时间
    public TextView singleDayGanzhiTv = null;//单日页面--日干支
    public TextView singleGanzhiBeforeTv = null;//单日页面--节气前的干支
    public TextView singleGanzhiAfterTv = null;//单日页面--节气后的干支
    public TextView singleGanzhiBeforeTimeTv = null;//单日页面--节气前的时间
    public TextView singleGanzhiAfterTimeTv = null;//单日页面--节气后的时间
    public TextView chujianYyiBeforeTv = null;//节气前的宜
    public TextView chujianJiBeforeTv = null;//节气前的忌
    public TextView chujianYyiBeforeAltTv = null;//节气前的宜（与上面同一控件）
    public TextView chujianJiBeforeAltTv = null;//节气前的忌（与上面同一控件）
    public TextView chujianYyiAfterTv = null;//节气后的宜
    public TextView chujianJiAfterTv = null;//节气后的忌
    public LinearLayout chujianAfterLl = null;//节气后的宜忌父控件
    public TextView wxTv = null;//五行
    public TextView congshaTv = null;//冲煞
    public TextView caishenTv = null;//财神
    public TextView zhishenTv = null;//值神
    public TextView fushenTv = null;//福神
    public TextView yangguishenTv = null;//阳贵神
    public TextView yinguishenTv = null;//阴贵神
    public TextView xishenTv = null;//喜神
    public TextView baihuTv = null;//白虎
    public TextView wuguiTv = null;//五鬼
    public TextView shengmenTv = null;//生门
    public TextView simenTv = null;//死门
    public TextView chujianSsTv = null;
    public TextView chujian12sTv = null;
    public TextView chujian12sBeforeTv = null;
    public TextView chujian12sAfterTv = null;
    public TextView xingxiuTv = null;//二十八星宿
    public TextView huangdaoTv = null;//黄道
    public TextView taishenTv = null;//胎神
    public TextView pengzhuTv = null;//彭祖
    public TextView fxYearBeforeTv = null;//流年（节气前）
    public TextView fxYearAfterTv = null;//流年（节气后）
    public TextView fxMonthBeforeTv = null;//流月（节气前）
    public TextView fxMonthAfterTv = null;//流月（节气后）
    public TextView fxDayTv = null;//流日
    //子丑寅卯...各时辰飞星GridView的适配器
    public FxGridAdapter ziFxAdapter = null;
    public FxGridAdapter chouFxAdapter = null;
    public FxGridAdapter yinFxAdapter = null;
    public FxGridAdapter maoFxAdapter = null;
    public FxGridAdapter chenFxAdapter = null;
    public FxGridAdapter siFxAdapter = null;
    public FxGridAdapter wuFxAdapter = null;
    public FxGridAdapter weiFxAdapter = null;
    public FxGridAdapter shenFxAdapter = null;
    public FxGridAdapter youFxAdapter = null;
    public FxGridAdapter xuFxAdapter = null;
    public FxGridAdapter haiFxAdapter = null;
    /**
     * The date every view shows. Besides year, month and day, markSelectedDay copies the matching
     * grid entry into it, so its solarTerm, hour, minute, lunar names and fxNumber come from the
     * grid lists rather than being set here.
     */
    public DayInfo selectedDate = new DayInfo();
    /**
     * Filled by loadLunarInfo: the Before values describe the day itself, the After values are set
     * only on a day whose term passes isSpecialDay. updateYearFxGrid and updateMonthFxGrid show
     * their second grid only when Before and After differ.
     */
    public int yearIdxBefore = 0;
    public int yearIdxAfter = 0;
    public int monthIdxBefore = 0;
    public int monthIdxAfter = 0;
    /**
     * Pillar strings of two characters, stem then branch; the After ones stay empty except on a
     * crossing day, and updateDetailViews reads an empty yearGzAfter as no crossing.
     */
    public String yearGzBefore = "";
    public String monthGzBefore = "";
    public String dayGz = "";
    public String dayStem = "";//日干
    public String dayBranch = "";//日支
    public String monthBranch = "";//月支
    public String monthBranchAfter = "";//节气后的月支
    /**
     * Set from selectedDate.weekday in loadLunarInfo and only used as the second key of
     * getXingXiu.
     */
    public int dayLunarIdx = 1;
    public String yearGzAfter = "";
    public String monthGzAfter = "";
    public String dayGzAfter = "";
    public DayGridAdapter dayAdapter = null;
    /**
     * Supplies the day and term lists, day stepping for nextDate/previousDate, and every lookup
     * the single-day page shows.
     */
    public LunarCalendar solarCalendar = new LunarCalendar();
    /**
     * jieqiDaysA and jieqiDaysB are joined in that order into allJieqiDays, so level counting runs
     * from the previous year's entries straight on into the current year's.
     */
    public ArrayList<DayEntry> jieqiDaysA = new ArrayList<DayEntry>();//上一年
    public ArrayList<DayEntry> jieqiDaysB = new ArrayList<DayEntry>();//本年
    public ArrayList<DayEntry> allJieqiDays = new ArrayList<DayEntry>();
    /**
     * Filled together by loadSolarTerms; every term lookup tries lunarDaysB first and falls back
     * to lunarDaysA.
     */
    public ArrayList<DayInfo> lunarDaysA = new ArrayList<DayInfo>();
    public ArrayList<DayInfo> lunarDaysB = new ArrayList<DayInfo>();
    /**
     * Cells of the month grid, shared by reference with dayAdapter; entries with day 0 draw blank
     * and entries with year 0 or less ignore taps.
     */
    public ArrayList<DayInfo> gridDays = new ArrayList<DayInfo>();
    /**
     * Created once by loadFxData and refilled in place on each date change. The adapters built in
     * onCreate hold these lists' stars, so the objects must exist before onCreate builds the
     * adapters and must not be replaced afterwards.
     */
    public StarList yearFxBeforeData = null;
    public StarList yearFxAfterData = null;
    public StarList monthFxBeforeData = null;
    public StarList monthFxAfterData = null;
    public StarList dayFxData = null;
    public StarList chujianData = null;
    public StarList ziData = null;
    public StarList chouData = null;
    public StarList yinData = null;
    public StarList maoData = null;
    public StarList chenData = null;
    public StarList siData = null;
    public StarList wuData = null;
    public StarList weiData = null;
    public StarList shenData = null;
    public StarList youData = null;
    public StarList xuData = null;
    public StarList haiData = null;
    public LinearLayout fxYearAfterLl = null;//流年节气后父控件
    public LinearLayout fxMonthAfterLl = null;//流月节气后父控件
    public ScrollGrid yearFxBeforeGv = null;
    public ScrollGrid yearFxAfterGv = null;
    public ScrollGrid monthFxBeforeGv = null;
    public ScrollGrid monthFxAfterGv = null;
    public ScrollGrid dayFxGv = null;
    public FxGridAdapter yearFxBeforeAdapter = null;
    public FxGridAdapter monthFxBeforeAdapter = null;
    public FxGridAdapter dayFxAdapter = null;
    /**
     * Both are created in onCreate before loadFxData, which dereferences them without a null
     * check.
     */
    public BaziChart lunarCalc = null;
    public CalendarTable dataConverter = null;
    /**
     * The order starts at 寅, so indexOfBranch returns 寅 = 1, 卯 = 2, up to 子 = 11 and 丑 = 12.
     */
    public String[] branchNames = { "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子",
            "丑" };// 地支名
    /**
     * Starting levels handed out by levelOf: 冬至 1, 雨水 7, 谷雨 4, 夏至 9, 处暑 3, 霜降 6. Changing one
     * shifts every level counted on from that term until the next anchor.
     */
    public int firstTermLevel = 1;
    public int secondTermLevel = 7;
    public int thirdTermLevel = 4;
    public int fourthTermLevel = 9;
    public int fifthTermLevel = 3;
    public int sixthTermLevel = 6;
    /**
     * Loaded from AppSettings.getFxMidqi in onCreate; chooses which counting scheme
     * computeDayLevels uses and is also passed to buildChart.
     */
    public boolean useDayLevels = true;
    /**
     * Created as the last step of onCreate; both touch overrides forward every event to it.
     */
    public GestureDetector gestureDetector = null;

    /**
     * Puts the day page into the content area and recolours the tabs, day tab red and month tab
     * near-black. The page's data is already current because setSelectedDate keeps both pages
     * filled; this only rewrites the date label and notifies the star-grid adapters. If the
     * layouts are not bound yet, only the colours change.
     */
    public static void showSingleDayView(WnlSingleForm form) {
        form.monthTitleTv.setTextColor(Color.rgb(8, 8, 8));
        form.monthTitleBottomTv.setBackgroundColor(Color.rgb(8, 8, 8));
        form.dayTitleTv.setTextColor(Color.rgb(254, 8, 8));
        form.dayTitleBottomTv.setBackgroundColor(Color.rgb(254, 8, 8));
        if (form.contentLayout != null && form.singleDayView != null) {
            form.contentLayout.removeAllViews();
            form.contentLayout.addView(form.singleDayView);
            form.monthMode = false;
            form.updateDateLabel();
            form.refreshAllAdapters();
        }
    }

    /**
     * Same rule as onBackPressed: from the day page go back to the month page, from the month page
     * close the activity.
     */
    public static void handleBack(WnlSingleForm form) {
        if (!form.monthMode) {
            form.showMonthView();
        } else {
            form.finish();
        }
    }

    // 单日视图跳到下一天，月视图跳到下个月1日
    public static void nextDate(WnlSingleForm form) {
        if (!form.monthMode) {
            // Day stepping is left to solarCalendar.nextDay, which returns the whole next date, so
            // month and year ends are its concern.
            DayInfo next = form.solarCalendar.nextDay(form.selectedDate.year, form.selectedDate.month,
                    form.selectedDate.day);
            form.setSelectedDate(next.year, next.month, next.day);
        } else {
            // Month mode steps the month by hand: 12 + 1 gives 13, which rolls over to month 1 of
            // the next year. Day 1 is used so the target day exists in every month.
            int year = form.selectedDate.year;
            int month = form.selectedDate.month + 1;
            if (month == 13) {
                year++;
                month = 1;
            }
            form.setSelectedDate(year, month, 1);
        }
    }

    // 单日视图跳到前一天，月视图跳到上个月1日
    public static void previousDate(WnlSingleForm form) {
        if (!form.monthMode) {
            // Day stepping backwards is left to solarCalendar.previousDay, which returns the whole
            // previous date.
            DayInfo previous = form.solarCalendar.previousDay(form.selectedDate.year, form.selectedDate.month,
                    form.selectedDate.day);
            form.setSelectedDate(previous.year, previous.month, previous.day);
        } else {
            int year = form.selectedDate.year;
            // 1 - 1 gives 0, which rolls back to month 12 of the previous year; day 1 again always
            // exists.
            int month = form.selectedDate.month - 1;
            if (month == 0) {
                year--;
                month = 12;
            }
            form.setSelectedDate(year, month, 1);
        }
    }

    /**
     * Listener-facing wrapper; range and placeholder checks happen in onGridItemClick.
     */
    public static void clickGridItem(WnlSingleForm form, int index) {
        form.onGridItemClick(index);
    }

    /**
     * Listener-facing wrapper; setSelectedDate returns at once when the date is unchanged.
     */
    public static void selectDate(WnlSingleForm form, int year, int month, int day) {
        form.setSelectedDate(year, month, day);
    }

    public static void backToMonth(WnlSingleForm form) {
        form.showMonthView();
    }

    public static void showDatePickerForm(WnlSingleForm form) {
        form.showDatePicker();
    }

    /**
     * Derives the selected day's year, month and day pillars and, for a crossing day, a second set
     * read just after the term's moment. Later steps depend on it: the views print these strings,
     * the single-day lookups use the stem and branches, and loadFxData passes yearIdxAfter to
     * buildChart.
     */
    public final void loadLunarInfo() {
        // Everything is cleared first so that a failed update() or a day without a term leaves the
        // After values empty, which later steps read as no crossing.
        yearGzBefore = monthGzBefore = dayGz = "";
        yearGzAfter = monthGzAfter = dayGzAfter = "";
        monthBranch = "";
        monthBranchAfter = "";
        yearIdxBefore = monthIdxBefore = 0;
        yearIdxAfter = monthIdxAfter = 0;
        dayLunarIdx = selectedDate.weekday;
        // First reading for the start of the day: the fourth and fifth arguments are 0 and 1 here,
        // in the slots where the second reading puts the term's hour and its minute plus 5.
        LunarDayInfo lunarDI = new LunarDayInfo(selectedDate.year,
                selectedDate.month, selectedDate.day, 0,
                1, 1);
        if (lunarDI.update()) {
            yearGzBefore = lunarDI.yearPillar;
            monthGzBefore = lunarDI.monthPillar;
            dayGz = lunarDI.dayPillar;
            // Pillars are two characters, stem then branch; these length checks keep substring
            // from throwing when update() returns a shorter string.
            if (dayGz.length() >= 2) {
                dayStem = dayGz.substring(0, 1);
                dayBranch = dayGz.substring(1, 2);
            }
            if (monthGzBefore.length() >= 2)
                monthBranch = monthGzBefore.substring(1, 2);
            yearIdxBefore = lunarDI.dayOffset;
            // The month index is the branch position from indexOfBranch, so a month pillar ending
            // in 寅 gives 1 and an unmatched branch gives 0.
            monthIdxBefore = indexOfBranch(monthBranch);
        }
        // A day with no term has no crossing, so the After fields stay empty.
        if (selectedDate.solarTerm.length() <= 0) //  无节气，返回
            return;
        // Only the twelve terms in isSpecialDay get a second reading. Reading five minutes past
        // the term's time puts it after the crossing, so the month pillar, and on 立春 the year
        // value checked by updateYearFxGrid, can come out different from the first reading.
        if (isSpecialDay(selectedDate.solarTerm)) {
            // 取节气交接之后的干支
            lunarDI = new LunarDayInfo(selectedDate.year,
                    selectedDate.month, selectedDate.day, selectedDate.hour,
                    selectedDate.minute + 5, 1);
            if (lunarDI.update()) {
                yearGzAfter = lunarDI.yearPillar;
                monthGzAfter = lunarDI.monthPillar;
                dayGzAfter = lunarDI.dayPillar;
                if (monthGzAfter.length() >= 2)
                    monthBranchAfter = monthGzAfter.substring(1, 2);
                yearIdxAfter = lunarDI.dayOffset;
                monthIdxAfter = indexOfBranch(monthBranchAfter);
            }
        }
    }

    /**
     * Ignores taps past the end of gridDays and on cells whose year is 0 or less, then hands the
     * cell's date to setSelectedDate.
     */
    public final void onGridItemClick(int index) {
        Log.v("test", "onGridClick");
        if (index >= this.gridDays.size())
            return;
        DayInfo gridDI = this.gridDays.get(index);
        if (gridDI.year <= 0)
            return;
        setSelectedDate(gridDI.year, gridDI.month, gridDI.day);
    }

    /**
     * Returns the starting level configured for each of the six counting terms; any other name
     * gives 1, though computeDayLevels only calls it for those six.
     */
    public final int levelOf(String festival) {
        if (festival.equals("冬至")) {
            return firstTermLevel;
        }
        if (festival.equals("雨水")) {
            return secondTermLevel;
        }
        if (festival.equals("谷雨")) {
            return thirdTermLevel;
        }
        if (festival.equals("夏至")) {
            return fourthTermLevel;
        }
        if (festival.equals("处暑")) {
            return fifthTermLevel;
        }
        if (festival.equals("霜降")) {
            return sixthTermLevel;
        }
        return 1;
    }

    /**
     * Builds all the flying-star grids for selectedDate from one buildChart call and copies each
     * arrangement into its StarList. It must run after loadLunarInfo, since it passes
     * yearIdxAfter, and after markSelectedDay, since it reads the day's term and time.
     */
    public final void loadFxData() {
        // Each list is created only on the first call; later calls refill the same objects, which
        // is what keeps the adapters built in onCreate tied to them.
        if (this.yearFxBeforeData == null)
            this.yearFxBeforeData = new StarList();
        if (this.yearFxAfterData == null)
            this.yearFxAfterData = new StarList();
        if (this.monthFxBeforeData == null)
            this.monthFxBeforeData = new StarList();
        if (this.monthFxAfterData == null)
            this.monthFxAfterData = new StarList();
        if (this.dayFxData == null)
            this.dayFxData = new StarList();
        if (this.chujianData == null)
            this.chujianData = new StarList();
        if (this.ziData == null) {
            this.ziData = new StarList();
            this.chouData = new StarList();
            this.yinData = new StarList();
            this.maoData = new StarList();
            this.chenData = new StarList();
            this.siData = new StarList();
            this.wuData = new StarList();
            this.weiData = new StarList();
            this.shenData = new StarList();
            this.youData = new StarList();
            this.xuData = new StarList();
            this.haiData = new StarList();
        }
        int moontime, solartime;
        boolean boo;
        // On a term day the chart gets the term flag and the term's hour with its minute plus one,
        // held at 59 so it stays a valid minute: 30 becomes 31, 59 stays 59. Other days pass false
        // and zeros.
        if (selectedDate.solarTerm.length() > 0) {
            boo = true;
            moontime = selectedDate.hour;
            solartime =
                    (selectedDate.minute < 59) ? (selectedDate.minute + 1)
                            : selectedDate.minute;
        } else {
            boo = false;
            moontime = 0;
            solartime = 0;
        }
        ChartData fxData = this.lunarCalc.buildChart(
                selectedDate.year, selectedDate.month,
                selectedDate.day,
                0, 1,
                boo, moontime, solartime,
                this.yearIdxAfter, useDayLevels);
        // On a null chart the toast is shown and every list keeps what the previous date left in
        // it.
        if (fxData == null) {
            ToastUtil.showToast(this, "");
            return;
        }
        this.yearFxBeforeData.copyFrom(dataConverter.arrangeForward(fxData.yearStem));
        // The second year grid is refilled only on 立春 and only when the chart reports a nonzero
        // alternate year stem; otherwise yearFxAfterData keeps its earlier content, and
        // updateYearFxGrid hides it unless the day is 立春.
        if (this.selectedDate.solarTerm.equals("立春")) {
            if (fxData.yearStemAlt != 0) {
                yearFxAfterData.copyFrom(dataConverter.arrangeForward(fxData.yearStemAlt));
            }
        }
        this.monthFxBeforeData.copyFrom(dataConverter.arrangeForward(fxData.monthIndex));
        // The second month grid is refilled on any term day, but updateMonthFxGrid shows it only
        // for terms that isSpecialDay accepts.
        if (selectedDate.solarTerm.length() > 0) {
            this.monthFxAfterData.copyFrom(dataConverter.arrangeForward(fxData.extraIndex));
        }
        TextHelper.logAppendInt(TextHelper.newBuilderFrom(""), fxData.dayTermIndex, "test");
        // Day, chujian and the twelve hourly grids each pick forward or backward arrangement by
        // their own flag from the chart.
        this.dayFxData.copyFrom(fxData.dayTermFlag ? dataConverter.arrangeForward(fxData.dayTermIndex) : dataConverter.arrangeBackward(fxData.dayTermIndex));
        this.chujianData.copyFrom(fxData.hourFlag ? dataConverter.arrangeForward(fxData.hourIndex) : dataConverter.arrangeBackward(fxData.hourIndex));
        // ziData through haiData take term0 through term11 in order, matching the 子 to 亥 grids
        // bound in onCreate.
        this.ziData.copyFrom(fxData.term0Flag ? dataConverter.arrangeForward(fxData.term0Index) : dataConverter.arrangeBackward(fxData.term0Index));
        this.chouData.copyFrom(fxData.term1Flag ? dataConverter.arrangeForward(fxData.term1Index) : dataConverter.arrangeBackward(fxData.term1Index));
        this.yinData.copyFrom(fxData.term2Flag ? dataConverter.arrangeForward(fxData.term2Index) : dataConverter.arrangeBackward(fxData.term2Index));
        this.maoData.copyFrom(fxData.term3Flag ? dataConverter.arrangeForward(fxData.term3Index) : dataConverter.arrangeBackward(fxData.term3Index));
        this.chenData.copyFrom(fxData.term4Flag ? dataConverter.arrangeForward(fxData.term4Index) : dataConverter.arrangeBackward(fxData.term4Index));
        this.siData.copyFrom(fxData.term5Flag ? dataConverter.arrangeForward(fxData.term5Index) : dataConverter.arrangeBackward(fxData.term5Index));
        this.wuData.copyFrom(fxData.term6Flag ? dataConverter.arrangeForward(fxData.term6Index) : dataConverter.arrangeBackward(fxData.term6Index));
        this.weiData.copyFrom(fxData.term7Flag ? dataConverter.arrangeForward(fxData.term7Index) : dataConverter.arrangeBackward(fxData.term7Index));
        this.shenData.copyFrom(fxData.term8Flag ? dataConverter.arrangeForward(fxData.term8Index) : dataConverter.arrangeBackward(fxData.term8Index));
        this.youData.copyFrom(fxData.term9Flag ? dataConverter.arrangeForward(fxData.term9Index) : dataConverter.arrangeBackward(fxData.term9Index));
        this.xuData.copyFrom(fxData.term10Flag ? dataConverter.arrangeForward(fxData.term10Index) : dataConverter.arrangeBackward(fxData.term10Index));
        this.haiData.copyFrom(fxData.term11Flag ? dataConverter.arrangeForward(fxData.term11Index) : dataConverter.arrangeBackward(fxData.term11Index));
    }

    /**
     * Must run before loadDayData and computeDayLevels, which only read these lists. It also
     * reloads the month grid, so selectedDate's year and month must already be set.
     */
    public final void loadDayLists() {// 本年节气、当月日期、上一年与本年的日期条目
        solarCalendar.loadSolarTerms(this.selectedDate.year, this.lunarDaysA, this.lunarDaysB);
        solarCalendar.loadMonthDays(selectedDate.year, selectedDate.month, this.gridDays);
        solarCalendar.loadYearEntries(selectedDate.year - 1, this.jieqiDaysA);
        solarCalendar.loadYearEntries(selectedDate.year, this.jieqiDaysB);
    }

    /**
     * True for the three counting terms whose levels run forward (冬至, 雨水, 谷雨); for the other three
     * (夏至, 处暑, 霜降) computeDayLevels counts backward.
     */
    public final boolean isNeutralDay(String festival) {
        if (festival.equals("冬至") || festival.equals("雨水") || festival.equals("谷雨"))
            return true;
        return false;
    }

    /**
     * Matches one branch character exactly against branchNames and returns its 1-based position;
     * null, empty or unknown input gives 0.
     */
    public final int indexOfBranch(String ganzhi) {
        if (ganzhi == null || ganzhi.length() < 1)
            return 0;
        for (int i = 0; i < this.branchNames.length; ++i) {
            if (ganzhi.equals(this.branchNames[i]))
                return i + 1;
        }
        return 0;
    }//地支名与序号的对应

    /**
     * Central entry for every date change, doing as little reloading as the change needs. The same
     * day returns at once; a new day in the same month only moves the selection; a new month in
     * the same year reloads the grid; a new year reloads every list and recomputes all levels.
     * Each path then runs the same repaint chain below.
     */
    public final void setSelectedDate(int year, int month, int day) {
        if (selectedDate.year == year && selectedDate.month == month
                && selectedDate.day == day) {
            return;
        }
        // Same month: the grid, its terms and its levels are all still valid, so only the day and
        // the default time change.
        if (selectedDate.year == year && selectedDate.month == month) {
            selectedDate.day = day;
            selectedDate.hour = 0;
            selectedDate.minute = 2;
        } else {
            // Same year, other month: the two year lists and their levels already cover this
            // month, so only the month grid is reloaded and its terms filled in.
            if (selectedDate.year == year) {
                selectedDate.month = month;
                selectedDate.day = day;
                selectedDate.hour = 0;
                selectedDate.minute = 2;
                solarCalendar.loadMonthDays(selectedDate.year, selectedDate.month,
                        this.gridDays);
                loadDayData();
            } else {
                // 换年后重新加载日期列表
                selectedDate.year = year;
                selectedDate.month = month;
                selectedDate.day = day;
                selectedDate.hour = 0;
                selectedDate.minute = 2;
                loadDayLists();
                loadDayData();
                computeDayLevels();
            }
            // Copies levels into the newly loaded grid cells; the same-month path skips this
            // because its grid was not reloaded.
            syncDayStatus();
        }
        // Order matters here: markSelectedDay fills selectedDate from the grid, loadLunarInfo
        // reads it, the two view updates print the pillars, loadFxData needs yearIdxAfter, and
        // updateDateLabel comes after updateDetailViews so its text is what stays in
        // currentMonthDayTv.
        markSelectedDay();
        loadLunarInfo();
        updateDetailViews();
        updateSingleDayViews();
        loadFxData();
        refreshAllAdapters();
        updateDateLabel();
        refreshDayGrid();
    }

    /**
     * Gives every day entry of the previous and current year a level from 1 to 9. Anchors are set
     * at the six counting terms, each with a start level from levelOf and a direction from
     * isNeutralDay, and later entries are counted from the most recent anchor. useDayLevels picks
     * between anchoring on the term day itself and anchoring on the first 甲子 day after it.
     */
    public final void computeDayLevels() {
        // 为本年的日期条目填入节气
        for (int i = 0; i < this.jieqiDaysB.size(); ++i) {
            DayEntry cmpDE = this.jieqiDaysB.get(i);
            boolean b1 = false;
            for (int j = 0; j < this.lunarDaysB.size(); ++j) {
                DayInfo di = this.lunarDaysB.get(j);
                if (di.year == cmpDE.year && di.month == cmpDE.month
                        && di.day == cmpDE.day) {
                    b1 = true;
                    cmpDE.term = di.solarTerm;
                    break;
                }
            }
            if (!b1) {
                for (int j = 0; j < this.lunarDaysA.size(); ++j) {
                    DayInfo di = this.lunarDaysA.get(j);
                    if (di.year == cmpDE.year && di.month == cmpDE.month
                            && di.day == cmpDE.day) {
                        cmpDE.term = di.solarTerm;
                        break;
                    }
                }
            }
        }
        // 为上一年的日期条目填入节气
        for (int i = 0; i < this.jieqiDaysA.size(); ++i) {
            DayEntry cmpDE = jieqiDaysA.get(i);
            for (int j = 0; j < this.lunarDaysA.size(); ++j) {
                DayInfo di = this.lunarDaysA.get(j);
                if (di.year == cmpDE.year && di.month == cmpDE.month
                        && di.day == cmpDE.day) {
                    cmpDE.term = di.solarTerm;
                    break;
                }
            }
        }

        if (this.useDayLevels) {
            // 起始节气当天定下起始数与顺逆
            for (int i = 0, len = this.jieqiDaysA.size(); i < len; ++i) {
                DayEntry de = this.jieqiDaysA.get(i);
                boolean b1 = false;
                if (de.term.equals("冬至") || de.term.equals("雨水")
                        || de.term.equals("谷雨")
                        || de.term.equals("夏至")
                        || de.term.equals("处暑")
                        || de.term.equals("霜降")) {
                    b1 = true;
                }
                if (b1) {
                    this.jieqiDaysA.get(i).forced = true;
                    this.jieqiDaysA.get(i).forward = isNeutralDay(de.term);
                    this.jieqiDaysA.get(i).level = levelOf(de.term);
                }
            }
            // Same anchoring for the current year's entries.
            for (int i = 0, len = this.jieqiDaysB.size(); i < len; ++i) {
                DayEntry de = jieqiDaysB.get(i);
                boolean b1 = false;
                if (de.term.equals("冬至") || de.term.equals("雨水")
                        || de.term.equals("谷雨")
                        || de.term.equals("夏至")
                        || de.term.equals("处暑")
                        || de.term.equals("霜降")) {
                    b1 = true;
                }
                if (b1) {
                    this.jieqiDaysB.get(i).forced = true;
                    this.jieqiDaysB.get(i).forward = isNeutralDay(de.term);
                    this.jieqiDaysB.get(i).level = levelOf(de.term);
                }
            }
            // Rebuilt from scratch on every call, previous year first, so an anchor keeps counting
            // across the year boundary until the next anchor replaces it.
            this.allJieqiDays.clear();
            this.allJieqiDays.addAll(this.jieqiDaysA);
            this.allJieqiDays.addAll(this.jieqiDaysB);
            int baseLevel = 0;
            boolean forward = false;
            boolean found = false;
            // Entries before the first anchor are skipped and keep their old level. From there on
            // each level comes from the entry's own ganzhi offset rather than its distance from
            // the anchor, reduced mod 9 into 1 to 9.
            for (int i = 0, len = this.allJieqiDays.size(); i < len; ++i) {
                DayEntry de = this.allJieqiDays.get(i);
                // The anchor itself also passes through the formula below, so it keeps its base
                // level only when its own offset is a multiple of 9.
                if (de.forced) {
                    baseLevel = de.level;
                    forward = de.forward;
                    found = true;
                }
                if (!found)
                    continue;
                int diff = ChartSymbolLookup.ganzhiOffset(de.ganzhi);
                // Zero offset keeps the base level; a negative offset is counted by its size, so
                // -5 and 5 give the same level.
                if (diff > 0 || diff < 0) {
                    if (diff < 0) {
                        diff = -diff;
                    }
                    diff %= 9;
                    // Forward example: base 7 and offset 5 give (7 + 5) % 9 = 3; base 4 and offset
                    // 5 give 9 % 9 = 0, which is shown as 9.
                    if (forward) {
                        de.level = (baseLevel + diff) % 9;
                        if (de.level == 0)
                            de.level = 9;
                    } else {
                        // Backward example: base 9 and offset 11 give 11 % 9 = 2 and 9 - 2 = 7;
                        // base 2 and offset 5 give -3, raised by 9 to 6.
                        de.level = baseLevel - diff;
                        if (de.level <= 0)
                            de.level += 9;
                    }
                } else {
                    de.level = baseLevel;
                }
            }
        } else {
            // 起始节气之后第一个匹配的日子定下起始数与顺逆
            for (int i = 0, len = this.jieqiDaysA.size(); i < len; ++i) {
                DayEntry de = this.jieqiDaysA.get(i);
                boolean b1 = false;
                if (de.term.equals("冬至") || de.term.equals("雨水")
                        || de.term.equals("谷雨")
                        || de.term.equals("夏至")
                        || de.term.equals("处暑")
                        || de.term.equals("霜降")) {
                    b1 = true;
                }
                if (b1) {
                    // The search stops at the end of the same list, so it never looks into the
                    // other year's list; a term with no 甲子 after it in its own list sets no
                    // anchor.
                    for (int j = i; j < len; ++j) {
                        if (this.jieqiDaysA.get(j).ganzhi.equals("甲子")) {
                            this.jieqiDaysA.get(j).forced = true;
                            this.jieqiDaysA.get(j).forward = isNeutralDay(de.term);
                            this.jieqiDaysA.get(j).level = levelOf(de.term);
                            break;
                        }
                    }
                }
            }
            for (int i = 0, len = this.jieqiDaysB.size(); i < len; ++i) {
                DayEntry de = this.jieqiDaysB.get(i);
                boolean b1 = false;
                if (de.term.equals("冬至") || de.term.equals("雨水")
                        || de.term.equals("谷雨")
                        || de.term.equals("夏至")
                        || de.term.equals("处暑")
                        || de.term.equals("霜降")) {
                    b1 = true;
                }
                if (b1) {
                    for (int j = i; j < len; ++j) {
                        if (this.jieqiDaysB.get(j).ganzhi.equals("甲子")) {
                            this.jieqiDaysB.get(j).forced = true;
                            this.jieqiDaysB.get(j).forward = isNeutralDay(de.term);
                            this.jieqiDaysB.get(j).level = levelOf(de.term);
                            break;
                        }
                    }
                }
            }
            this.allJieqiDays.clear();
            this.allJieqiDays.addAll(this.jieqiDaysA);
            this.allJieqiDays.addAll(this.jieqiDaysB);
            int baseLevel = 0;
            boolean forward = false;
            boolean found = false;
            int diff = 0;
            // Here levels follow the distance from the anchor: each anchor restarts the count at 1
            // and every following entry adds one. Forward from base 1 the next eight entries get 2
            // through 9 and the ninth gets 1 again; backward from base 9 they get 8 down to 1 and
            // then 9.
            for (int i = 0, len = this.allJieqiDays.size(); i < len; ++i) {
                DayEntry de = this.allJieqiDays.get(i);
                if (de.forced) {
                    baseLevel = de.level;
                    forward = de.forward;
                    found = true;
                    diff = 1;
                    // The anchor keeps the level levelOf gave it and is not recounted.
                    continue;
                }
                if (!found) {
                    continue;
                }
                // 按距起始日的天数逐日推算
                if (diff > 0 || diff < 0) {
                    int offset = diff < 0 ? -diff : diff;
                    offset %= 9;
                    if (forward) {
                        de.level = (baseLevel + offset) % 9;
                        if (de.level == 0) {
                            de.level = 9;
                        }
                    } else {
                        de.level = baseLevel - offset;
                        if (de.level <= 0)
                            de.level += 9;
                    }
                } else {
                    de.level = baseLevel;
                }
                ++diff;
            }
        }
    }

    /**
     * Pushes the selected date into dayAdapter, which draws the highlight by comparing every cell
     * with these three fields; before onCreate creates the adapter this does nothing.
     */
    public final void refreshDayGrid() {
        if (this.dayAdapter == null)
            return;
        this.dayAdapter.year = selectedDate.year;
        this.dayAdapter.month = selectedDate.month;
        this.dayAdapter.day = selectedDate.day;
        this.dayAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the numbers of one StarList's stars as grid cells. It keeps the list it was given, so
     * it only shows new data when that same list object is refilled and notifyDataSetChanged is
     * called.
     */
    class FxGridAdapter extends BaseAdapter {
        public ArrayList<StarInfo> items = null;
        public Activity activity = null;

        public FxGridAdapter(ArrayList<StarInfo> item, Activity activity) {
            this.items = item;
            this.activity = activity;
        }

        @Override
        public int getCount() {
            if (this.items == null)
                return 0;
            else
                return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // With no list, an empty TextView stands in as the cell.
            if (this.items == null) {
                return new TextView(this.activity);
            }
            // A new cell is inflated on every call and convertView is never reused, so no setting
            // carries over from an earlier cell.
            View v = activity.getLayoutInflater().inflate(R.layout.wnl_fx_item, null);
            TextView fxTv = (TextView) v.findViewById(R.id.fx_item_tv);
            TextView lineTop = (TextView) v.findViewById(R.id.fx_item_line_top);
            TextView lineBottom = (TextView) v.findViewById(R.id.fx_item_line_bottom);
            TextView lineLeft = (TextView) v.findViewById(R.id.fx_item_line_left);
            TextView lineRight = (TextView) v.findViewById(R.id.fx_item_line_right);
            // Border lines: positions 0 to 5 hide the bottom line and 0, 1, 3, 4, 6 and 7 hide the
            // right line, so only 2, 5 and 8 keep a right line and only 6, 7 and 8 a bottom line.
            // Top and left lines are never touched, and cells past 8 keep all four.
            if (position < this.items.size()) {
                TextHelper.setConcatIntText("", this.items.get(position).number, fxTv);
                if (position == 0 || position == 1) {
                    lineBottom.setVisibility(View.GONE);
                    lineRight.setVisibility(View.GONE);
                }
                if (position == 2) {
                    lineBottom.setVisibility(View.GONE);
                }
                if (position == 3 || position == 4) {
                    lineBottom.setVisibility(View.GONE);
                    lineRight.setVisibility(View.GONE);
                }
                if (position == 5) {
                    lineBottom.setVisibility(View.GONE);
                }
                if (position == 6 || position == 7) {
                    lineRight.setVisibility(View.GONE);
                    lineBottom.setVisibility(View.VISIBLE);
                }
                if (position == 8) {
                    lineBottom.setVisibility(View.VISIBLE);
                }
            }
            return v;
        }
    }

    /**
     * Draws one month-grid cell per gridDays entry: the day number, a label, the day pillar and
     * the level. The selected date comes from the year, month and day fields, which refreshDayGrid
     * sets.
     */
    class DayGridAdapter extends BaseAdapter {
        public ArrayList<DayInfo> items = null;// 日期
        public Activity activity = null;
        public int year = 0;// 当前选中的日期
        public int month = 0;
        public int day = 0;

        public DayGridAdapter(ArrayList<DayInfo> item, Activity activity) {
            this.items = item;
            this.activity = activity;
        }

        @Override
        public int getCount() {
            if (this.items != null)
                return this.items.size();
            else
                return 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup arg2) {
            // A new cell is inflated each time, which is why faded alpha, bold type and underline
            // never need resetting for the next cell.
            View v = activity.getLayoutInflater().inflate(R.layout.wnl_date_item, null);
            TextView yalTv = (TextView) v.findViewById(R.id.wnl_gitem_yal_tv);
            TextView nlTv = (TextView) v.findViewById(R.id.wnl_gitem_nl_tv);
            TextView gzTv = (TextView) v.findViewById(R.id.wnl_gitem_gz_tv);
            TextView fxTv = (TextView) v.findViewById(R.id.wnl_gitem_fx_tv);
            DayInfo di = this.items.get(i);
            // A day of 0 marks a padding cell, returned empty.
            if (di.day == 0) {
                return v;
            }
            yalTv.setTextColor(Color.rgb(250, 50, 60));
            nlTv.setTextColor(Color.rgb(28, 28, 28));
            gzTv.setTextColor(Color.rgb(50, 205, 50));
            fxTv.setTextColor(Color.rgb(139, 0, 139));
            // Days from neighbouring months that fill the grid are drawn at 20% opacity.
            if (di.outsideMonth) {
                yalTv.setAlpha(0.2F);
                nlTv.setAlpha(0.2F);
                gzTv.setAlpha(0.2F);
                fxTv.setAlpha(0.2F);
            }
            TextHelper.appendIntToView(TextHelper.newBuilderFrom(""), di.day, yalTv);
            boolean solarTerm = false;
            // Label priority: special day name, then solar term, then the lunar day name; when
            // ganZhiDayIndex is 1 the lunar month name is shown instead. Every case except the
            // plain lunar day marks the cell for emphasis.
            if (di.specialDayName.length() > 0) {//节日
                nlTv.setText(di.specialDayName);
                solarTerm = true;
            } else if (di.solarTerm.length() > 0) {//节气
                nlTv.setText(di.solarTerm);
                solarTerm = true;
            } else if (di.ganZhiDayIndex != 1) {//农历日
                nlTv.setText(di.lunarDayName);
            } else {
                nlTv.setText(di.lunarMonthName);
                solarTerm = true;
            }
            String dayGanzhi = di.dayGanzhi;//日柱
            if (dayGanzhi.length() != 2) {
                dayGanzhi = "";
            }
            // Stem and branch of the day pillar get separate colours through wuxingColor.
            SpannableStringBuilder style = new SpannableStringBuilder(di.dayGanzhi);//按五行给日柱上色
            style.setSpan(new ForegroundColorSpan(wuxingColor(ChartSymbolLookup.stemElement(dayGanzhi.substring(0, 1).toString()))), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(wuxingColor(ChartSymbolLookup.branchElement(dayGanzhi.substring(1, 2).toString()))), 1, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            gzTv.setText(style);
            TextHelper.appendIntToView(new StringBuilder().append(""), di.fxNumber, fxTv);
            // Emphasis makes all four texts bold and the label red; setFlags replaces the day
            // number's and label's whole paint flag set with just underline.
            if (solarTerm) {
                yalTv.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                nlTv.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                nlTv.setTextColor(Color.rgb(253, 8, 8));
                gzTv.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                fxTv.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                yalTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                nlTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
            // The selected cell gets a rounded red border, radius 7 with a stroke of 2 pixels, and
            // red day number and label.
            if (di.year == this.year && di.month == this.month
                    && di.day == this.day) {
                // 选中日加圆角边框
                int bgcolor = Color.parseColor("#FE0808");
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(7);
                drawable.setStroke(2, bgcolor);
                v.setBackground(drawable);
                yalTv.setTextColor(Color.rgb(254, 8, 8));
                nlTv.setTextColor(Color.rgb(254, 8, 8));
            }
            return v;
        }

        /**
         * Same mapping as the activity's own wuxingColor: a near-black default, with five checks
         * run in order without else, so when several match the last one wins.
         */
        public final int wuxingColor(String info) {
            int result = Color.rgb(8, 8, 8);
            if (info.equals("")) {
                result = Color.rgb(34, 160, 54);
            }
            if (info.equals("")) {
                result = Color.rgb(230, 10, 10);
            }
            if (info.equals("")) {
                result = Color.rgb(199, 97, 20);
            }
            if (info.equals("")) {
                result = Color.rgb(0, 0, 205);
            }
            if (info.equals("")) {
                result = Color.rgb(10, 10, 10);
            }
            return result;
        }
    }

    /**
     * The twelve terms that, in this code, get a second pillar reading after the crossing, a
     * second month grid and a second jianchu block; only 立春 can also show a second year grid.
     */
    public final boolean isSpecialDay(String cmp) {
        if (cmp.equals("立春") || cmp.equals("惊蛰")
                || cmp.equals("清明")
                || cmp.equals("立夏") || cmp.equals("芒种")
                || cmp.equals("小暑")
                || cmp.equals("立秋") || cmp.equals("白露")
                || cmp.equals("寒露") || cmp.equals("立冬")
                || cmp.equals("大雪") || cmp.equals("小寒")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Finds the grid cell for selectedDate and copies it in, so later steps see that cell's term,
     * time, names and level. When no cell matches, selectedDate keeps the values setSelectedDate
     * gave it; matched is only ever set to true here.
     */
    public final void markSelectedDay() {
        for (int i = 0; i < this.gridDays.size(); ++i) {
            DayInfo cmpDI = this.gridDays.get(i);
            if (cmpDI.year == selectedDate.year && cmpDI.month == selectedDate.month
                    && cmpDI.day == selectedDate.day) {
                selectedDate.matched = true;
                selectedDate.copyFrom(cmpDI);
            }
        }
    }

    /**
     * Tab colours change even before the layouts are bound; the swap and the label refresh need
     * both. Unlike showSingleDayView it notifies no adapters, since setSelectedDate already
     * refreshes the month grid.
     */
    public final void showMonthView() {
        this.monthTitleTv.setTextColor(Color.rgb(254, 8, 8));
        this.monthTitleBottomTv.setBackgroundColor(Color.rgb(254, 8, 8));
        this.dayTitleTv.setTextColor(Color.rgb(8, 8, 8));
        this.dayTitleBottomTv.setBackgroundColor(Color.rgb(8, 8, 8));
        if (this.contentLayout == null || monthView == null)
            return;
        this.contentLayout.removeAllViews();
        this.contentLayout.addView(this.monthView);
        this.monthMode = true;
        this.updateDateLabel();
    }

    /**
     * Assumes onCreate has created every adapter. It also rebuilds the year and month headers,
     * because those give their second grids fresh adapters.
     */
    public final void refreshAllAdapters() {
        this.yearFxBeforeAdapter.notifyDataSetChanged();
        this.updateYearFxGrid();
        this.monthFxBeforeAdapter.notifyDataSetChanged();
        this.updateMonthFxGrid();
        this.dayFxAdapter.notifyDataSetChanged();
        this.ziFxAdapter.notifyDataSetChanged();
        this.chouFxAdapter.notifyDataSetChanged();
        this.yinFxAdapter.notifyDataSetChanged();
        this.maoFxAdapter.notifyDataSetChanged();
        this.chenFxAdapter.notifyDataSetChanged();
        this.siFxAdapter.notifyDataSetChanged();
        this.wuFxAdapter.notifyDataSetChanged();
        this.weiFxAdapter.notifyDataSetChanged();
        this.shenFxAdapter.notifyDataSetChanged();
        this.youFxAdapter.notifyDataSetChanged();
        this.xuFxAdapter.notifyDataSetChanged();
        this.haiFxAdapter.notifyDataSetChanged();
    }

    /**
     * DatePickerDialog counts months from 0, hence the - 1 here; SingleFormDateListener receives
     * the picked date.
     */
    public final void showDatePicker() {
        new DatePickerDialog(this, new SingleFormDateListener(this), this.selectedDate.year, this.selectedDate.month - 1,
                this.selectedDate.day).show();
    }

    /**
     * Month mode labels year and month; day mode adds the day. Runs after updateDetailViews in
     * every repaint, so its text is the one that stays.
     */
    public final void updateDateLabel() {
        String suffix = "";
        StringBuilder dateLabel;
        if (this.monthMode) {
            dateLabel = TextHelper.newBuilderFrom("");
            dateLabel.append(this.selectedDate.year);
            dateLabel.append("");
            dateLabel.append(selectedDate.month);
        } else {
            dateLabel = TextHelper.newBuilderFrom("");
            dateLabel.append(this.selectedDate.year);
            dateLabel.append("");
            dateLabel.append(selectedDate.month);
            dateLabel.append("");
            dateLabel.append(selectedDate.day);
            suffix = "";
        }
        currentMonthDayTv.setText(dateLabel.append(suffix).toString());
    }

    /**
     * Copies each grid day's level from the first matching entry in allJieqiDays into fxNumber,
     * which the grid cell and the day page show. Grid days with no matching entry keep their
     * previous fxNumber.
     */
    public final void syncDayStatus() {
        for (int i = 0; i < this.gridDays.size(); ++i) {
            DayInfo cmpDI = gridDays.get(i);
            for (int j = 0; j < this.allJieqiDays.size(); ++j) {
                DayEntry jieqiDE = this.allJieqiDays.get(j);
                if (jieqiDE.year == cmpDI.year && jieqiDE.month == cmpDI.month && jieqiDE.day == cmpDI.day) {
                    cmpDI.fxNumber = jieqiDE.level;
                    break;
                }
            }
        }
    }

    /**
     * Gives each grid day its term name and crossing time, searching lunarDaysB first and
     * lunarDaysA only when that finds nothing, so cells from a neighbouring month are covered as
     * well. It must follow loadDayLists and come before markSelectedDay, which copies these values
     * into selectedDate.
     */
    public final void loadDayData() {// 为当月日期填入节气及交接时间
        for (int i = 0; i < this.gridDays.size(); ++i) {
            DayInfo cmpDI = this.gridDays.get(i);
            boolean found = false;
            for (int j = 0; j < this.lunarDaysB.size(); ++j) {
                DayInfo di = this.lunarDaysB.get(j);
                if (di.year == cmpDI.year && di.month == cmpDI.month && di.day == cmpDI.day) {
                    found = true;
                    cmpDI.solarTerm = di.solarTerm;
                    cmpDI.hour = di.hour;
                    cmpDI.minute = di.minute;
                    break;
                }
            }
            if (!found) {
                for (int j = 0; j < this.lunarDaysA.size(); ++j) {
                    DayInfo di = this.lunarDaysA.get(j);
                    if (di.year == cmpDI.year && di.month == cmpDI.month
                            && di.day == cmpDI.day) {
                        cmpDI.solarTerm = di.solarTerm;
                        cmpDI.hour = di.hour;
                        cmpDI.minute = di.minute;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Fills the month page's info panel for selectedDate and reads the pillars from loadLunarInfo,
     * so it must run after it. The festival and term rows are hidden when their text is empty.
     */
    public final void updateDetailViews() {
        String tmpStr;
        tmpStr = TextHelper.appendIntString(TextHelper.newBuilderFrom("").append(this.selectedDate.year).append(""), this.selectedDate.month, "");
        this.currentMonthDayTv.setText(tmpStr);
        TextHelper.appendToView(new StringBuilder().append(this.selectedDate.lunarYearName).append("").append(this.selectedDate.lunarMonthName), this.selectedDate.lunarDayName, currentNlDayTv);
        if (selectedDate.specialDayName.length() > 0) {
            currentJieriDayTv.setText(this.selectedDate.specialDayName);
            this.jieriLayout.setVisibility(View.VISIBLE);
        } else {
            this.jieriLayout.setVisibility(View.GONE);
        }
        // On a term day the row shows the term and its hour and minute; otherwise both texts are
        // cleared and the row is hidden.
        if (this.selectedDate.solarTerm.length() > 0) {
            this.currentJqTv.setText(this.selectedDate.solarTerm);
            tmpStr = TextHelper.newBuilderFrom("").append(selectedDate.hour).append("")
                    .append(selectedDate.minute).append("")
                    .toString();
            this.currentJqTimeTv.setText(tmpStr);
            this.currentJqTv.setVisibility(View.VISIBLE);
            this.currentJqTimeTv.setVisibility(View.VISIBLE);
            this.jieqiLayout.setVisibility(View.VISIBLE);
        } else {
            this.currentJqTv.setText("");
            this.currentJqTimeTv.setText("");
            this.jieqiLayout.setVisibility(View.GONE);
        }
        TextHelper.appendIntToView(TextHelper.newBuilderFrom(""), this.selectedDate.fxNumber, this.singleDayFxTv);
        this.ganzhiBeforeJieqiTv.setText("");
        this.ganzhiAfterJieqiTv.setText("");
        TextHelper.appendTwoToView(new StringBuilder().append(yearGzBefore).append("").append(monthGzBefore).append(""), dayGz, "", ganzhiBeforeJieqiTv);
        // A non-empty yearGzAfter means loadLunarInfo found a crossing; both lines then carry
        // their pillars plus the term time, and each gets a red span on characters 4 to 6.
        if (this.yearGzAfter.length() > 0) {// 处理有节气交接的日子
            String solarTermTimeStr = TextHelper.appendIntString(new StringBuilder()
                            .append(this.selectedDate.hour).append(""),
                    this.selectedDate.minute, "");
            String ganzhiBefore = TextHelper.appendTwoStrings(new StringBuilder().append(this.yearGzBefore).append("")
                    .append(this.monthGzBefore).append(""), this.dayGz, "");
            String ganzhiAfter = TextHelper.appendTwoStrings(new StringBuilder()
                            .append(this.yearGzAfter).append("")
                            .append(this.monthGzAfter).append(""), this.dayGzAfter, "");
            String textBefore = TextHelper.concat4(ganzhiBefore, "", solarTermTimeStr, "");
            String textAfter = TextHelper.concat4(ganzhiAfter, "", solarTermTimeStr, "");
            this.ganzhiAfterJieqiTv.setVisibility(View.VISIBLE);
            SpannableStringBuilder beforeStyle = new SpannableStringBuilder(textBefore);
            beforeStyle.setSpan(new ForegroundColorSpan(Color.rgb(240, 10, 10)), 4, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            SpannableStringBuilder afterStyle = new SpannableStringBuilder(textAfter);
            afterStyle.setSpan(new ForegroundColorSpan(Color.rgb(240, 10, 10)), 4, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            this.ganzhiBeforeJieqiTv.setText(beforeStyle);
            this.ganzhiAfterJieqiTv.setText(afterStyle);
        } else {
            // Without a crossing only the before line is shown and the after line is hidden.
            tmpStr = TextHelper.appendTwoStrings(new StringBuilder().append(this.yearGzBefore).append("")
                    .append(this.monthGzBefore).append(""), this.dayGz, "");
            this.ganzhiBeforeJieqiTv.setText(tmpStr);
            this.ganzhiAfterJieqiTv.setText("");
            this.ganzhiAfterJieqiTv.setVisibility(View.GONE);
        }
    }

    /**
     * The second month block appears only on an isSpecialDay term whose month index changed across
     * the crossing; its grid gets a new adapter over monthFxAfterData's stars on each call.
     * Otherwise only the before header is written and the after block is hidden.
     */
    public final void updateMonthFxGrid() {
        if (isSpecialDay(this.selectedDate.solarTerm) && this.monthIdxBefore != this.monthIdxAfter) {
            String fxBefore = TextHelper.appendIntString(TextHelper.newBuilderFrom("")
                    .append(this.monthIdxBefore).append("")
                    .append(this.monthGzBefore).append("").append(selectedDate.hour).append(""),
                    this.selectedDate.minute, "");
            String fxAfter = TextHelper.appendIntString(TextHelper.newBuilderFrom("").append(this.monthIdxAfter).append("")
                            .append(this.monthGzAfter).append("").append(selectedDate.hour).append(""),
                    this.selectedDate.minute, "");
            this.fxMonthBeforeTv.setText(fxBefore);
            this.fxMonthAfterTv.setText(fxAfter);
            FxGridAdapter monthFxAfterAdapter = new FxGridAdapter(this.monthFxAfterData.stars, this);
            this.monthFxAfterGv.setAdapter(monthFxAfterAdapter);
            this.fxMonthAfterLl.setVisibility(View.VISIBLE);
        } else {
            String fxBefore = TextHelper.appendTwoStrings(TextHelper.newBuilderFrom("").append(this.monthIdxBefore).append(""),
                    this.monthGzBefore, "");
            this.fxMonthBeforeTv.setText(fxBefore);
            this.fxMonthAfterLl.setVisibility(View.GONE);
        }
        this.fxDayTv.setText(TextHelper.newBuilderFrom("").append(this.selectedDate.month).append("")
                .append(this.selectedDate.day).append("").toString());
    }

    /**
     * The second year block appears only on 立春 when the year index changed across the crossing,
     * again with a new adapter over yearFxAfterData's stars; on other days the after block is
     * hidden.
     */
    public final void updateYearFxGrid() {
        if (this.selectedDate.solarTerm.equals("立春") && this.yearIdxBefore != this.yearIdxAfter) {
            String textBefore = TextHelper.appendIntString(TextHelper.newBuilderFrom("").append(this.yearIdxBefore).append(" ")
                    .append(this.yearGzBefore).append("")
                    .append(selectedDate.hour).append(""),
                    selectedDate.minute, "");
            this.fxYearBeforeTv.setText(textBefore);
            String textAfter = TextHelper.appendIntString(new StringBuilder().append("").append(this.yearIdxAfter).append(" ")
                    .append(this.yearGzAfter).append("")
                    .append(selectedDate.hour).append(""),
                    selectedDate.minute, "");
            this.fxYearAfterTv.setText(textAfter);
            FxGridAdapter yearFxAfterAdapter = new FxGridAdapter(this.yearFxAfterData.stars, this);
            this.yearFxAfterGv.setAdapter(yearFxAfterAdapter);
            this.fxYearAfterLl.setVisibility(View.VISIBLE);
        } else {
            TextHelper.appendTwoToView(TextHelper.newBuilderFrom("").append(this.yearIdxBefore).append(""), this.yearGzBefore, "", this.fxYearBeforeTv);
            this.fxYearAfterLl.setVisibility(View.GONE);
        }
    }

    /**
     * From the day page back returns to the month page; from the month page it closes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (!this.monthMode) {
            showMonthView();
            return;
        }
        finish();
    }

    /**
     * Touches from the month scroll view and the day grid arrive here and go to the gesture
     * detector, whose listener decides what each gesture does.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return this.gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.gestureDetector.onTouchEvent(event);
    }

    /**
     * Prepares all data before binding any view, then binds both pages, sets the click listeners
     * and shows the month page. It must keep that order, because the star adapters wrap the
     * StarLists loadFxData creates, and the repaint helpers assume those adapters exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_wnl_single_form);
        // Created before loadFxData, which uses both.
        if (this.dataConverter == null)
            this.dataConverter = new CalendarTable();
        if (this.lunarCalc == null)
            this.lunarCalc = new BaziChart();

        this.useDayLevels = AppSettings.getFxMidqi(this);
        // The start date comes from AdConfig; hour 0 and minute 2 are the same values
        // setSelectedDate writes for every new date.
        this.selectedDate.year = AdConfig.currentYear;
        this.selectedDate.month = AdConfig.currentMonth;
        this.selectedDate.day = AdConfig.currentDay;
        this.selectedDate.hour = 0;
        this.selectedDate.minute = 2;
        // Same chain as a year change in setSelectedDate: lists, grid terms, levels, grid levels,
        // selected cell, pillars, then star charts.
        this.loadDayLists();
        this.loadDayData();
        this.computeDayLevels();
        this.syncDayStatus();
        this.markSelectedDay();
        this.loadLunarInfo();
        this.loadFxData();
        // Each page is inflated once and kept; switching pages only changes which one sits in
        // contentLayout.
        if (this.monthView == null) {
            this.monthView = (LinearLayout) this.getLayoutInflater().inflate(R.layout.wnl_month, null);
            ScrollView monthSv = (ScrollView) this.monthView.findViewById(R.id.wnl_month_sv);
            monthSv.setLongClickable(true);
            monthSv.setOnTouchListener(this);
        }
        if (this.singleDayView == null) {
            this.singleDayView = (LinearLayout) this.getLayoutInflater().inflate(R.layout.wnl_single_day, null);
        }
        if (this.contentLayout == null) {
            this.contentLayout = (LinearLayout) this.findViewById(R.id.wnl_current_content_ll);
        }
        if (this.currentMonthDayTv == null) {
            this.currentMonthDayTv = (TextView) this.findViewById(R.id.wnl_current_monthday_tv);
            this.monthDaySetTv = (TextView) this.findViewById(R.id.wnl_monthday_set_tv);
        }
        this.monthTitleTv = (TextView) this.findViewById(R.id.wnl_witch_month_tv);
        this.monthTitleBottomTv = (TextView) this.findViewById(R.id.wnl_witch_month_bottom_tv);
        this.dayTitleTv = (TextView) this.findViewById(R.id.wnl_witch_day_tv);
        this.dayTitleBottomTv = (TextView) this.findViewById(R.id.wnl_witch_day_bottom_tv);
        ImageView titleBackIv = (ImageView) this.findViewById(R.id.wnl_title_back_iv);
        LinearLayout monthWitchLL = (LinearLayout) this.findViewById(R.id.wnl_monthwitch_ll);
        LinearLayout dayWitchLL = (LinearLayout) this.findViewById(R.id.wnl_daywitch_ll);
        // Tab, header and back clicks go to listener classes that call back into this activity's
        // statics.
        monthWitchLL.setOnClickListener(new SingleFormBackToMonthListener(this));
        dayWitchLL.setOnClickListener(new SingleFormShowDayListener(this));
        currentMonthDayTv.setOnClickListener(new SingleFormOpenPickerListener(this));
        monthDaySetTv.setOnClickListener(new SingleFormPickDateListener(this));
        titleBackIv.setOnClickListener(new SingleFormBackListener(this));
        // 月视图
        if (this.monthView != null) {
            this.currentNlDayTv = (TextView) this.monthView.findViewById(R.id.wnl_current_nlday_tv);
            TextView nlDayNoteTv = (TextView) this.monthView.findViewById(R.id.wnl_current_nlday_note_tv);
            this.currentJieriDayTv = (TextView) this.monthView.findViewById(R.id.wnl_current_jieriday_tv);
            this.currentJqTv = (TextView) this.monthView.findViewById(R.id.wnl_current_jq_tv);
            this.currentJqTimeTv = (TextView) this.monthView.findViewById(R.id.wnl_current_jqtime_tv);
            this.ganzhiBeforeJieqiTv = (TextView) this.monthView.findViewById(R.id.wnl_ganzhi_before_jiqei_tv);
            this.ganzhiAfterJieqiTv = (TextView) this.monthView.findViewById(R.id.wnl_ganzhi_after_jiqei_tv);
            if (this.jieqiLayout == null) {
                this.jieqiLayout = (LinearLayout) this.monthView.findViewById(R.id.wnl_currentmonth_jieqi_ll);
            }
            if (this.jieriLayout == null) {
                this.jieriLayout = (LinearLayout) this.monthView.findViewById(R.id.wnl_current_jieriday_ll);
            }
            ScrollGrid dayGv = (ScrollGrid) this.monthView.findViewById(R.id.wnl_day_gv);
            dayGv.setLongClickable(true);
            dayGv.setOnTouchListener(this);
            // The adapter shares gridDays, so reloading that list and calling refreshDayGrid is
            // enough to redraw the month.
            this.dayAdapter = new DayGridAdapter(this.gridDays, this);
            dayGv.setAdapter(this.dayAdapter);
            dayGv.setOnItemClickListener(new SingleFormItemClickListener(this));
            this.refreshDayGrid();
            TextView showSingledayTv = (TextView) this.monthView.findViewById(R.id.wnl_show_singleday_tv);
            showSingledayTv.setOnClickListener(new SingleFormClickListener(this));
        }
        // 单日视图
        if (this.singleDayView != null) {
            this.singleNlDayTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_nlday_tv);
            this.singleNlDayTv.setTextColor(Color.rgb(250, 30, 50));
            this.singleWeekdayTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_weekday_tv);
            this.singleWeekdayTv.setTextColor(Color.rgb(138, 2, 129));
            this.singleJieriDayTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_jieriday_tv);
            this.singleJqTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_jq_tv);
            this.singleJqTimeTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_jqtime_tv);
            this.singleDayGanzhiTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_dayganzhi_tv);
            this.singleGanzhiBeforeTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_ganzhi_before_tv);
            this.singleGanzhiAfterTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_ganzhi_after_tv);
            this.singleGanzhiBeforeTimeTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_ganzhi_before_time_tv);
            this.singleGanzhiAfterTimeTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_ganzhi_after_time_tv);
            this.singleDayFxTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_fx_tv);
            this.wxTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_wx_tv);
            this.congshaTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_congsha_tv);
            this.caishenTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_caishen_tv);
            this.zhishenTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_zhishen_tv);
            this.fushenTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_fushen_tv);
            this.yangguishenTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_yangguishen_tv);
            this.yinguishenTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_yinguishen_tv);
            this.xishenTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_xishen_tv);
            this.baihuTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_baihu_tv);
            this.wuguiTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_wugui_tv);
            this.shengmenTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_shengmen_tv);
            this.simenTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_simen_tv);
            this.chujian12sBeforeTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_chujian12s_before_tv);
            this.chujian12sAfterTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_chujian12s_after_tv);
            this.chujianSsTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_chujians_ss_tv);
            this.chujian12sTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_chujian12s_tv);
            this.xingxiuTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_28xingxiu_tv);
            this.huangdaoTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_huangdaojs_tv);
            this.taishenTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_taishen_tv);
            this.pengzhuTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_pengzhu_tv);
            this.chujianYyiBeforeTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_chujianyyi_before_tv);
            this.chujianJiBeforeTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_chujianji_before_tv);
            this.chujianYyiBeforeAltTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_chujianyyi_before_tv);
            this.chujianJiBeforeAltTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_chujianji_before_tv);
            this.chujianYyiAfterTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_chujianyyi_after_tv);
            this.chujianJiAfterTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_chujianji_after_tv);
            this.chujianAfterLl = (LinearLayout) this.singleDayView.findViewById(R.id.wnl_singleday_chujian_after_ll);
            this.fxYearAfterLl = (LinearLayout) this.singleDayView.findViewById(R.id.wnl_singleday_fx_year_after_ll);
            this.fxMonthAfterLl = (LinearLayout) this.singleDayView.findViewById(R.id.wnl_singleday_fx_monthafter_ll);
            this.fxYearBeforeTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_fx_year_before_tv);
            this.fxYearAfterTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_fx_year_after_tv);
            this.fxMonthBeforeTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_fx_monthbefore_tv);
            this.fxMonthAfterTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_fx_monthafter_tv);
            this.fxDayTv = (TextView) this.singleDayView.findViewById(R.id.wnl_singleday_fx_day_tv);

            this.yearFxBeforeGv = (ScrollGrid) this.singleDayView.findViewById(R.id.wnl_singleday_yearfx_before_gv);
            this.yearFxAfterGv = (ScrollGrid) this.singleDayView.findViewById(R.id.wnl_singleday_yearfx_after_gv);
            this.monthFxBeforeGv = (ScrollGrid) this.singleDayView.findViewById(R.id.wnl_singleday_monthfx_gv_before);
            this.monthFxAfterGv = (ScrollGrid) this.singleDayView.findViewById(R.id.wnl_singleday_monthfx_gv_after);
            this.dayFxGv = (ScrollGrid) this.singleDayView.findViewById(R.id.wnl_singleday_dayfx_gv);
            // The header updates run right after their before grids get adapters, since they also
            // set up the after grids and the texts above them.
            this.yearFxBeforeAdapter = new FxGridAdapter(this.yearFxBeforeData.stars, this);
            this.yearFxBeforeGv.setAdapter(this.yearFxBeforeAdapter);
            this.updateYearFxGrid();
            this.monthFxBeforeAdapter = new FxGridAdapter(this.monthFxBeforeData.stars, this);
            this.monthFxBeforeGv.setAdapter(this.monthFxBeforeAdapter);
            this.updateMonthFxGrid();
            this.dayFxAdapter = new FxGridAdapter(this.dayFxData.stars, this);
            this.dayFxGv.setAdapter(this.dayFxAdapter);
            GridView ziGv = (ScrollGrid) this.singleDayView.findViewById(R.id.wnl_singleday_timefx_zi_gv);// 子
            GridView chouGv = (ScrollGrid) this.singleDayView.findViewById(R.id.wnl_singleday_timefx_chou_gv);//丑
            GridView yinGv = (ScrollGrid) this.singleDayView.findViewById(R.id.wnl_singleday_timefx_yin_gv);//寅
            GridView maoGv = (ScrollGrid) this.singleDayView.findViewById(R.id.wnl_singleday_timefx_mao_gv);//卯
            GridView chenGv = (ScrollGrid) this.singleDayView.findViewById(R.id.wnl_singleday_timefx_chen_gv);//辰
            GridView siGv = (ScrollGrid) this.singleDayView.findViewById(R.id.wnl_singleday_timefx_si_gv);//巳
            GridView wuGv = (ScrollGrid) this.singleDayView.findViewById(R.id.wnl_singleday_timefx_wu_gv);//午
            GridView weiGv = (ScrollGrid) this.singleDayView.findViewById(R.id.wnl_singleday_timefx_wei_gv);//未
            GridView shenGv = (ScrollGrid) this.singleDayView.findViewById(R.id.wnl_singleday_timefx_shen_gv);//申
            GridView youGv = (ScrollGrid) this.singleDayView.findViewById(R.id.wnl_singleday_timefx_you_gv);//酉
            GridView xuGv = (ScrollGrid) this.singleDayView.findViewById(R.id.wnl_singleday_timefx_xu_gv);//戌
            GridView haiGv = (ScrollGrid) this.singleDayView.findViewById(R.id.wnl_singleday_timefx_hai_gv);//亥
            // Each hourly adapter wraps the stars of the matching StarList from loadFxData, 子
            // through 亥.
            this.ziFxAdapter = new FxGridAdapter(this.ziData.stars, this);
            this.chouFxAdapter = new FxGridAdapter(this.chouData.stars, this);
            this.yinFxAdapter = new FxGridAdapter(this.yinData.stars, this);
            this.maoFxAdapter = new FxGridAdapter(this.maoData.stars, this);
            this.chenFxAdapter = new FxGridAdapter(this.chenData.stars, this);
            this.siFxAdapter = new FxGridAdapter(this.siData.stars, this);
            this.wuFxAdapter = new FxGridAdapter(this.wuData.stars, this);
            this.weiFxAdapter = new FxGridAdapter(this.weiData.stars, this);
            this.shenFxAdapter = new FxGridAdapter(this.shenData.stars, this);
            this.youFxAdapter = new FxGridAdapter(this.youData.stars, this);
            this.xuFxAdapter = new FxGridAdapter(this.xuData.stars, this);
            this.haiFxAdapter = new FxGridAdapter(this.haiData.stars, this);
            ziGv.setAdapter(this.ziFxAdapter);
            chouGv.setAdapter(this.chouFxAdapter);
            yinGv.setAdapter(this.yinFxAdapter);
            maoGv.setAdapter(this.maoFxAdapter);
            chenGv.setAdapter(this.chenFxAdapter);
            siGv.setAdapter(this.siFxAdapter);
            wuGv.setAdapter(this.wuFxAdapter);
            weiGv.setAdapter(this.weiFxAdapter);
            shenGv.setAdapter(this.shenFxAdapter);
            youGv.setAdapter(this.youFxAdapter);
            xuGv.setAdapter(this.xuFxAdapter);
            haiGv.setAdapter(this.haiFxAdapter);
        }
        // With every view bound, both pages are filled once and the month page is shown; before
        // this point updateSingleDayViews returns early because wxTv is still null.
        this.updateDetailViews();
        this.updateSingleDayViews();
        this.showMonthView();
        this.gestureDetector = new GestureDetector(this, new SingleFormGestureListener(this));
    }

    /**
     * Fills the day page: lunar date, weekday, festival, term, coloured pillars and the lookup
     * rows, all from selectedDate and the fields loadLunarInfo set. It returns early until
     * onCreate has bound the day page.
     */
    public final void updateSingleDayViews() {
        String tmpStr;
        if (this.wxTv == null) return;
        // 农历日
        tmpStr = this.selectedDate.lunarMonthName + this.selectedDate.lunarDayName;
        this.singleNlDayTv.setText(tmpStr);
        String dayof = this.selectedDate.weekdayName;
        this.singleWeekdayTv.setText(dayof);
        if (dayof.equals("") || dayof.equals("")) {
            this.singleWeekdayTv.setTextColor(Color.rgb(253, 30, 50));
        }
        this.singleGanzhiBeforeTv.setText("");
        this.singleGanzhiAfterTv.setText("");
        if (selectedDate.specialDayName.length() > 0) {
            this.singleJieriDayTv.setText(this.selectedDate.specialDayName);
            this.singleJieriDayTv.setVisibility(View.VISIBLE);
        } else {
            this.singleJieriDayTv.setVisibility(View.GONE);
        }
        // On a term day the term and its time are shown; only terms that isSpecialDay accepts get
        // the second pillar line and time labels.
        if (selectedDate.solarTerm.length() > 0) {
            tmpStr = TextHelper.appendIntString(new StringBuilder().append(this.selectedDate.hour).append(""), this.selectedDate.minute, "");
            this.singleJqTv.setText(this.selectedDate.solarTerm);
            this.singleJqTimeTv.setText(tmpStr);
            this.singleJqTv.setVisibility(View.VISIBLE);
            this.singleJqTimeTv.setVisibility(View.VISIBLE);
            if (this.isSpecialDay(this.selectedDate.solarTerm)) {
                this.singleGanzhiAfterTv.setVisibility(View.VISIBLE);
                // The year pillar plus "年 " takes four characters, so the month pillar's stem and
                // branch start at index 4 and 5, which is where the month spans are placed.
                String ganzhiBeforeStr = TextHelper.appendTwoStrings(new StringBuilder().append(this.yearGzBefore).append("年 "), this.monthGzBefore, "");
                String ganzhiAfterStr = TextHelper.appendTwoStrings(new StringBuilder().append(this.yearGzAfter).append("年 "), this.monthGzAfter, "");
                SpannableStringBuilder beforeStyle = new SpannableStringBuilder(ganzhiBeforeStr);
                beforeStyle.setSpan(new ForegroundColorSpan(wuxingColor(ChartSymbolLookup.stemElement(yearGzBefore.substring(0, 1)))), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                beforeStyle.setSpan(new ForegroundColorSpan(wuxingColor(ChartSymbolLookup.branchElement(yearGzBefore.substring(1, 2)))), 1, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                beforeStyle.setSpan(new ForegroundColorSpan(wuxingColor(ChartSymbolLookup.stemElement(monthGzBefore.substring(0, 1)))), 4, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                beforeStyle.setSpan(new ForegroundColorSpan(wuxingColor(ChartSymbolLookup.branchElement(monthGzBefore.substring(1, 2)))), 5, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                SpannableStringBuilder afterStyle = new SpannableStringBuilder(ganzhiAfterStr);
                afterStyle.setSpan(new ForegroundColorSpan(wuxingColor(ChartSymbolLookup.stemElement(yearGzAfter.substring(0, 1)))), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                afterStyle.setSpan(new ForegroundColorSpan(wuxingColor(ChartSymbolLookup.branchElement(yearGzAfter.substring(1, 2)))), 1, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                afterStyle.setSpan(new ForegroundColorSpan(wuxingColor(ChartSymbolLookup.stemElement(monthGzAfter.substring(0, 1)))), 4, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                afterStyle.setSpan(new ForegroundColorSpan(wuxingColor(ChartSymbolLookup.branchElement(monthGzAfter.substring(1, 2)))), 5, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                TextHelper.setConcatText3("", tmpStr, "", this.singleGanzhiBeforeTimeTv);
                TextHelper.setConcatText3("", tmpStr, "", this.singleGanzhiAfterTimeTv);
                this.singleGanzhiBeforeTimeTv.setVisibility(View.VISIBLE);
                this.singleGanzhiAfterTimeTv.setVisibility(View.VISIBLE);
                this.singleGanzhiAfterTv.setVisibility(View.VISIBLE);
                this.singleGanzhiBeforeTv.setText(beforeStyle);
                this.singleGanzhiAfterTv.setText(afterStyle);
            } else {
                String ganzhiBeforeStr = TextHelper.appendTwoStrings(new StringBuilder().append(this.yearGzBefore).append("年 "), this.monthGzBefore, "");
                SpannableStringBuilder beforeStyle = new SpannableStringBuilder(ganzhiBeforeStr);
                beforeStyle.setSpan(new ForegroundColorSpan(wuxingColor(ChartSymbolLookup.stemElement(yearGzBefore.substring(0, 1)))), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                beforeStyle.setSpan(new ForegroundColorSpan(wuxingColor(ChartSymbolLookup.branchElement(yearGzBefore.substring(1, 2)))), 1, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                beforeStyle.setSpan(new ForegroundColorSpan(wuxingColor(ChartSymbolLookup.stemElement(monthGzBefore.substring(0, 1)))), 4, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                beforeStyle.setSpan(new ForegroundColorSpan(wuxingColor(ChartSymbolLookup.branchElement(monthGzBefore.substring(1, 2)))), 5, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                this.singleGanzhiBeforeTv.setText(beforeStyle);
                this.singleGanzhiAfterTv.setVisibility(View.GONE);
                this.singleGanzhiBeforeTimeTv.setVisibility(View.GONE);
                this.singleGanzhiAfterTimeTv.setVisibility(View.GONE);
            }
        } else {
            String ganzhiBeforeStr = TextHelper.appendTwoStrings(new StringBuilder().append(this.yearGzBefore).append("年 "), this.monthGzBefore, "");
            SpannableStringBuilder beforeStyle = new SpannableStringBuilder(ganzhiBeforeStr);
            beforeStyle.setSpan(new ForegroundColorSpan(wuxingColor(ChartSymbolLookup.stemElement(yearGzBefore.substring(0, 1)))), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            beforeStyle.setSpan(new ForegroundColorSpan(wuxingColor(ChartSymbolLookup.branchElement(yearGzBefore.substring(1, 2)))), 1, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            beforeStyle.setSpan(new ForegroundColorSpan(wuxingColor(ChartSymbolLookup.stemElement(monthGzBefore.substring(0, 1)))), 4, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            beforeStyle.setSpan(new ForegroundColorSpan(wuxingColor(ChartSymbolLookup.branchElement(monthGzBefore.substring(1, 2)))), 5, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            this.singleGanzhiBeforeTv.setText(beforeStyle);
            this.singleGanzhiAfterTv.setVisibility(View.GONE);
            this.singleGanzhiBeforeTimeTv.setVisibility(View.GONE);
            this.singleGanzhiAfterTimeTv.setVisibility(View.GONE);
            this.singleJqTv.setText("");
            this.singleJqTimeTv.setText("");
            this.singleJqTv.setVisibility(View.GONE);
            this.singleJqTimeTv.setVisibility(View.GONE);
        }
        // A day pillar not exactly two characters long is cleared. dayGz is written back into the
        // field here, so the lookups below use the rebuilt value.
        if (dayGz.length() != 2) {
            dayGz = "";
        }
        dayGz = TextHelper.appendTwoStrings(new StringBuilder(), dayGz, "");
        SpannableStringBuilder style = new SpannableStringBuilder(dayGz);
        style.setSpan(new ForegroundColorSpan(wuxingColor(ChartSymbolLookup.stemElement(dayGz.substring(0, 1)))), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(wuxingColor(ChartSymbolLookup.branchElement(dayGz.substring(1, 2)))), 1, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        this.singleDayGanzhiTv.setText(style);

        // Each lookup is keyed by a piece loadLunarInfo stored: day stem, day branch, month
        // branch, the whole day pillar, or the weekday index.
        String wxTmpStr = ChartSymbolLookup.ganzhiElement(dayGz);//五行
        String congshaTmpStr = this.solarCalendar.getChongSha(this.dayBranch);//冲煞
        String caishenTmpStr = this.solarCalendar.getCaiShen(this.dayStem);//财神
        String zhishenTmpStr = this.solarCalendar.getZhiShen(this.monthBranch, this.dayBranch);//值神
        String fushenTmpStr = this.solarCalendar.getFuShen(this.dayStem);//福神
        String xishenTmpStr = this.solarCalendar.getXiShen(this.dayStem);//喜神
        String yangguishenTmpStr = this.solarCalendar.getYangGuiShen(this.dayStem);//阳贵神
        String yinguishenTmpStr = this.solarCalendar.getYinGuiShen(this.dayStem);//阴贵神
        String baihuTmpStr = this.solarCalendar.getBaiHu(this.dayStem);//白虎
        String wuguiTmpStr = this.solarCalendar.getWuGui(this.dayStem);//五鬼
        String shengmenTmpStr = this.solarCalendar.getDoor(this.dayGz, 1);//生门
        String simenTmpStr = this.solarCalendar.getDoor(this.dayGz, 2);//死门
        String xingxiuTmpStr = this.solarCalendar.getXingXiu(this.dayBranch, this.dayLunarIdx);//二十八星宿
        String pengzhuTmpStr = this.solarCalendar.getPengZu(this.dayStem, this.dayBranch);//彭祖
        String taishenTmpStr = "";//胎神
        // Each table row begins with a two-character day pillar; the first row matching dayGz
        // supplies its text from index 4 on, and no match leaves the row empty.
        for (int i = 0; i < this.solarCalendar.taiShenTable.length; i++) {
            if (this.solarCalendar.taiShenTable[i].substring(0, 2).equals(this.dayGz)) {
                taishenTmpStr = this.solarCalendar.taiShenTable[i].substring(4);
                break;
            }
        }
        String huangdaoTmpStr = this.solarCalendar.getHuangDao(this.dayBranch);//黄道
        // Jianchu and its suitable and avoid lists use the month before the crossing; the block
        // below repeats them with the after month and the same day pillar.
        String chujian12sTmpStr = this.solarCalendar.getJianChu(this.monthBranch, this.dayBranch);//建除十二神
        String chujianYyiTmpStr = this.solarCalendar.getJianChuSuitable(this.monthGzBefore, this.dayGz);//宜
        String chujianJiTmpStr = this.solarCalendar.getJianChuAvoid(this.monthGzBefore, this.dayGz);//忌
        this.wxTv.setText(wxTmpStr);
        this.congshaTv.setText(congshaTmpStr);
        this.caishenTv.setText(caishenTmpStr);
        this.zhishenTv.setText(zhishenTmpStr);
        this.fushenTv.setText(fushenTmpStr);
        this.yangguishenTv.setText(yangguishenTmpStr);
        this.yinguishenTv.setText(yinguishenTmpStr);
        this.xishenTv.setText(xishenTmpStr);
        this.baihuTv.setText(baihuTmpStr);
        this.wuguiTv.setText(wuguiTmpStr);
        this.shengmenTv.setText(shengmenTmpStr);
        this.simenTv.setText(simenTmpStr);
        this.taishenTv.setText(taishenTmpStr);
        this.pengzhuTv.setText(pengzhuTmpStr);
        this.xingxiuTv.setText(xingxiuTmpStr);
        this.chujianYyiBeforeTv.setText(chujianYyiTmpStr);
        this.chujianJiBeforeTv.setText(chujianJiTmpStr);
        this.chujian12sBeforeTv.setText(chujian12sTmpStr);
        this.chujianYyiBeforeAltTv.setText(chujianYyiTmpStr);
        this.chujianJiBeforeAltTv.setText(chujianJiTmpStr);
        this.huangdaoTv.setText(huangdaoTmpStr);
        int afterVisibility;
        // The after block applies only on a term that isSpecialDay accepts; there the combined
        // line holds the before and after jianchu names with the term time on separate lines.
        if (this.selectedDate.solarTerm.length() > 0 && isSpecialDay(this.selectedDate.solarTerm)) {
            this.chujianAfterLl.setVisibility(View.VISIBLE);
            String chujian12sTmpStrAfter = this.solarCalendar.getJianChu(this.monthBranchAfter, this.dayBranch);//节气后
            String chujianYyiTmpStrAfter = this.solarCalendar.getJianChuSuitable(this.monthGzAfter, this.dayGz);
            String chujianJiTmpStrAfter = this.solarCalendar.getJianChuAvoid(this.monthGzAfter, this.dayGz);
            this.chujianYyiAfterTv.setText(chujianYyiTmpStrAfter);
            this.chujianJiAfterTv.setText(chujianJiTmpStrAfter);
            this.chujian12sAfterTv.setText(chujian12sTmpStrAfter);
            String chujianTimeBeforeStr = TextHelper.appendIntString(new StringBuilder().append(chujian12sTmpStr).append("")
                    .append(this.selectedDate.hour).append(""),
                    this.selectedDate.minute, "");
            String chujianTimeAfterStr = TextHelper.appendIntString(new StringBuilder().append(chujianTimeBeforeStr).append("\n")
                    .append(chujian12sTmpStrAfter).append("").append(this.selectedDate.hour).append(""),
                    this.selectedDate.minute, "");
            this.chujian12sTv.setText(chujianTimeAfterStr);
            TextHelper.setConcatText3(chujian12sTmpStr, "", chujian12sTmpStrAfter, this.chujianSsTv);
            afterVisibility = View.VISIBLE;
        } else {
            this.chujian12sTv.setText(chujian12sTmpStr);
            this.chujianSsTv.setText(chujian12sTmpStr);
            afterVisibility = View.GONE;
        }
        // One visibility is applied to the after block and to both split jianchu labels, so they
        // appear and disappear together.
        this.chujianAfterLl.setVisibility(afterVisibility);
        this.chujian12sAfterTv.setVisibility(afterVisibility);
        this.chujian12sBeforeTv.setVisibility(afterVisibility);
    }

    /**
     * Colour for a five-element name: a near-black default, and the five checks run in order
     * without else, so when several match the last one wins.
     */
    public final int wuxingColor(String info) {
        int result = Color.rgb(8, 8, 8);
        if (info.equals("")) {
            result = Color.rgb(34, 160, 54);
        }
        if (info.equals("")) {
            result = Color.rgb(230, 10, 10);
        }
        if (info.equals("")) {
            result = Color.rgb(199, 97, 20);
        }
        if (info.equals("")) {
            result = Color.rgb(0, 0, 205);
        }
        if (info.equals("")) {
            result = Color.rgb(10, 10, 10);
        }
        return result;
    }
}
