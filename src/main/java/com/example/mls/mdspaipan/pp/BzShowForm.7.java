package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.handlers.AdConfig;
import app.hints.PageUtil;
import app.hints.StorageFiles;
import app.hints.AppSettings;
import app.bazi.ChartData;
import app.bazi.BaziChart;
import app.chart.view.PillarCalculator;
import app.almanac.data.LunarDayInfo;
import app.util.TextHelper;
import app.ui.listeners.BaziInfo;
import app.ui.listeners.TextFlag;
import app.ui.listeners.CalendarTables;
import app.ui.listeners.ItemListHolder;
import app.ui.listeners.BzFlowDay;
import app.ui.listeners.GridAdapter;
import app.ui.listeners.FlowTimeAdapter;
import app.ui.listeners.FlowYearAdapter;
import app.ui.listeners.BzLuck;
import app.ui.listeners.SolarMonthRange;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BzShowForm extends Activity {
    public TextView jpNoteShusi;
    public TextView copyNoteShusi;
    public TextView wuXingTv;
    public TextView mzLocationTv;
    public TextView mzInfoTv;
    public TextView mzNoteTv;
    public TextView hintView;
    public TextView jpNote;
    public TextView copyNote;
    public TextView titleView = null;
    public RelativeLayout headerLayout = null;
    public ImageView iconIv = null;
    public ImageView iconView = null;
    public TextView cutImgTitle = null;
    public TextView caption = null;
    public TextView labelView1 = null;
    public TextView bzTextL = null;
    public TextView bzTextM = null;
    public TextView countView = null;
    public TextView combinedPillar1Tv = null;
    public TextView pillar1StemTv = null;
    public TextView pillar1BranchTv = null;
    public TextView bzTextR = null;
    public TextView bzTextS = null;
    public TextView bzTextT = null;
    public TextView authorView = null;
    public TextView bzTextV = null;
    public TextView dayTitleText = null;
    public TextView monthBranchText = null;
    public TextView monthHidden1Text = null;
    public TextView monthHidden2Text = null;
    public TextView monthHidden3Text = null;
    public TextView monthHidden4Text = null;
    public TextView categoryView = null;
    public TextView dayGanTv = null;
    public TextView dayBranchText = null;
    public TextView dayHidden1Text = null;
    public TextView dayHidden2Text = null;
    public TextView dayHidden3Text = null;
    public TextView dayHidden4Text = null;
    public TextView combinedPillar4Tv = null;
    public TextView hourStemText = null;
    public TextView hourBranchText = null;
    public TextView hourHidden1Text = null;
    public TextView hourHidden2Text = null;
    public TextView hourHidden3Text = null;
    public TextView hourHidden4Text = null;
    public TextView customYearCang = null;
    public TextView customHourCang = null;
    public TextView customDayCang = null;
    public TextView bzTextT2 = null;
    public TextView pillarView1 = null;
    public TextView monthStemBigText = null;
    public TextView dayStemBigText = null;
    public TextView hourStemBigText = null;
    public TextView ssYearZhi = null;
    public TextView monthBranchBigText = null;
    public TextView dayBranchBigText = null;
    public TextView hourBranchBigText = null;
    public TextView genderValueText = null;
    public TextView emptyNoteText2 = null;
    public TextView pillarView4 = null;
    public TextView bzTextLa = null;
    public TextView bzTextMa = null;
    public TextView bzTextNa = null;
    public TextView szkwNote = null;
    public TextView szkwYear = null;
    public TextView monthTenGodText = null;
    public TextView dayTenGodText = null;
    public TextView extraValue = null;
    public TextView feiXingNote = null;
    public TextView feiXingYear = null;
    public TextView feiXingMonth = null;
    public TextView birthLuckNoteText = null;
    public TextView birthYearNoteText = null;
    public TextView birthdayJieqi = null;
    public TextView mzNameTv = null;
    public TextView birthMonthNoteText = null;
    public TextView zishiNoteText = null;
    public TextView lunarDateTv = null;
    public TextView extraLayout = null;
    public TextView footerLayout = null;
    public TextView rstBirthday = null;
    public TextView cellView1 = null;
    public TextView cellView2 = null;
    public TextView cellView3 = null;
    public TextView btnTv = null;
    public TextView baziTv = null;
    public TextView sanJiao = null;
    public TextView huaGen = null;
    public TextView huaGenLabel = null;
    public TextView fiveElementRelationText = null;
    public TextView taoHuaLabel = null;
    public TextView wenChangLabel = null;
    public TextView starText = null;
    public TextView footerView = null;
    public TextView pillarView6 = null;
    public TextView fortuneText1 = null;
    public TextView fortuneText2 = null;
    public TextView dayShensa = null;
    public TextView fortuneText4 = null;
    public TextView fortuneText5 = null;
    public TextView fortuneText6 = null;
    public TextView sheiTv = null;
    public TextView ganHeTv = null;
    public TextView ganHeLabTv = null;
    public TextView zhi3HuiTv = null;
    public TextView birthTimeNoteText = null;
    public TextView zhi3HeTv = null;
    public TextView zhi3HeLabTv = null;
    public TextView zhi6HeTv = null;
    public TextView zhi6HeLabTv = null;
    public TextView zhiCongTv = null;
    public TextView zhiCongLabTv = null;
    public TextView zhiXingTv = null;
    public TextView zhiChuanTv = null;
    public TextView zhiJiaGongTv = null;
    public TextView zhiJiaGongLabTv = null;
    public TextView mingGuaLabel = null;
    public TextView dayTv = null;
    public TextView daYunSummaryText = null;
    public TextView daYunDetailText = null;
    public TextView currentLuckNameTv = null;
    public TextView currentLuckNoteTv = null;
    public TextView qyTypeSetTv = null;
    public GridView chartGrid = null;
    public TextView noteTv1 = null;
    public TextView noteTv2 = null;
    public LinearLayout currentFlowYearNoteLayout = null;
    public LinearLayout currentFlowMonthNoteLayout = null;
    public LinearLayout currentFlowDayNoteLayout = null;
    public TextView mzNameNoteTv = null;
    public BaziInfo baziData = null;
    public LinearLayout flowLuckLayout = null;
    public LinearLayout flowYearLayout = null;
    public LinearLayout flowMonthLayout = null;
    public LinearLayout flowDayLayout = null;
    public LinearLayout flowTimeLayout = null;
    public TextView noteTv3 = null;
    public TextView noteTv4 = null;
    public FlowYearAdapter listAdapter = null;
    public GridView detailGrid = null;
    public GridView flowDayListGrid = null;
    public GridAdapter monthFlowAdapter = null;
    public GridView dayFlowGrid = null;
    public FlowTimeAdapter dayFlowAdapter = null;
    public BzFlowDay currentDay = null;
    public BzLuck currentLuck = null;
    public ItemListHolder currentFlowYear = null;
    public SolarMonthRange currentFlowMonth = null;
    public List<ItemListHolder> flowYears = new ArrayList<>();
    public List<BzFlowDay> flowDays = new ArrayList<>();
    public List<TextFlag> flowTimes = new ArrayList<>();

    // Holds the activity weakly so pending messages do not keep it alive.
    static class FormHandler extends Handler {
        public WeakReference<BzShowForm> formRef;

        public FormHandler(BzShowForm form) {
            this.formRef = new WeakReference<>(form);
        }

        @Override
        public void handleMessage(Message msg) {
            BzShowForm form = formRef.get();
            // The form may already have been collected while a message was queued, so the message
            // is dropped in that case.
            if (form == null) {
                Log.v("mds", "Activity WeakReference fail");
                return;
            }
            // Only codes 1000111 and 1000222 are acted on; any other message is passed to the base
            // handler, which does nothing.
            switch (msg.what) {
                case 1000111:
                    BzShowForm.saveHistory(form);
                    break;
                case 1000222:
                    BzShowForm.onResetMessage(form);
                    break;
            }
            super.handleMessage(msg);
        }
    }

    public static void showLuck(BzShowForm form, int position) {
        BzLuck newLuck = form.baziData.getEntry(position);
        if (newLuck == null) {
            Log.v("test", "OnLuckGvClick currentBzLuck == null");
            return;
        }
        // A new luck invalidates any open year, month, day or hour, so every level below the luck
        // is hidden.
        form.currentFlowYearNoteLayout.setVisibility(View.GONE);
        form.detailGrid.setVisibility(View.GONE);
        form.currentFlowMonthNoteLayout.setVisibility(View.GONE);
        form.flowDayListGrid.setVisibility(View.GONE);
        form.currentFlowDayNoteLayout.setVisibility(View.GONE);
        form.dayFlowGrid.setVisibility(View.GONE);
        form.flowLuckLayout.setVisibility(View.VISIBLE);
        form.flowYearLayout.setVisibility(View.GONE);
        form.flowMonthLayout.setVisibility(View.GONE);
        form.flowDayLayout.setVisibility(View.GONE);
        form.flowTimeLayout.setVisibility(View.GONE);
        // The year list is rebuilt from the new luck before currentLuck is reassigned. It gets one
        // extra year beyond the luck's own years.
        form.extendYearList(form.flowYears, newLuck.yearList);
        form.currentLuck = newLuck;
        BzLuck tempLuck = form.currentLuck;
        // This writes a static field, so every user of PillarCalculator sees the last luck picked
        // here.
        PillarCalculator.yearPillar = tempLuck.ganZhi;
        int offsetIndex = form.luckIndexOf(tempLuck);
        if (form.listAdapter != null) {
            // The offset has to be set before notifyDataSetChanged so the redraw already uses the
            // new luck's position.
            form.listAdapter.offset = offsetIndex;
            form.listAdapter.notifyDataSetChanged();
        }
        form.showChars(form.currentLuck.ganZhi);
        form.refreshYearFlow();
        form.selectMaItem(position);
    }

    public static void selectMonth(BzShowForm form, int position) {
        if (form.currentFlowYear == null) {
            return;
        }
        if (form.currentFlowYear.items.size() < 1) {
            Log.v("test", "currentBzFlowYear.monthList.size() <1");
            return;
        }
        form.currentFlowMonthNoteLayout.setVisibility(View.VISIBLE);
        form.flowDayListGrid.setVisibility(View.VISIBLE);
        form.currentFlowDayNoteLayout.setVisibility(View.GONE);
        form.dayFlowGrid.setVisibility(View.GONE);
        form.flowLuckLayout.setVisibility(View.VISIBLE);
        form.flowYearLayout.setVisibility(View.VISIBLE);
        form.flowMonthLayout.setVisibility(View.VISIBLE);
        form.flowDayLayout.setVisibility(View.GONE);
        form.flowTimeLayout.setVisibility(View.GONE);
        // Position is not range-checked here, so it must fall within currentFlowYear.items. The
        // layouts above are already visible if this lookup returns null and the method exits.
        SolarMonthRange newMonth = form.currentFlowYear.items.get(position);
        if (newMonth == null) {
            Log.v("test", "newMonth == null");
            return;
        }
        // If loading fails, flowDays and currentFlowMonth keep the previous month's values, and
        // the pillar and flow views below are redrawn from that previous month.
        if (newMonth.loadRanges(form.currentFlowYear)) {
            form.flowDays.clear();
            // addAll copies references, so the days in flowDays are the same objects as the
            // month's ranges. Selection flags set through flowDays show up on the month as well.
            form.flowDays.addAll(newMonth.ranges);
            form.currentFlowMonth = newMonth;
        } else {
            Log.v("test", "newMonth.initMonthDayList(currentBzFlowYear) fall");
        }
        BaseAdapter monthAdapter = form.monthFlowAdapter;
        if (monthAdapter != null) {
            monthAdapter.notifyDataSetChanged();
        }
        form.showPillarTop(form.currentFlowMonth.ganZhi);
        form.refreshMonthFlow();
        form.selectItem(position);
    }

    public static void selectDay(BzShowForm form, int position) {
        if (form.currentFlowMonth == null) {
            return;
        }
        if (form.currentFlowMonth.ranges.size() < 1) {
            Log.v("test", "currentBzFlowMonth.dayList.size() <1");
            return;
        }
        // Position is checked only against ranges being non-empty, not against its size.
        BzFlowDay newDay = form.currentFlowMonth.ranges.get(position);
        if (newDay == null) {
            Log.v("test", "newDay == null");
            return;
        }
        form.currentFlowDayNoteLayout.setVisibility(View.VISIBLE);
        form.dayFlowGrid.setVisibility(View.VISIBLE);
        form.flowLuckLayout.setVisibility(View.VISIBLE);
        form.flowYearLayout.setVisibility(View.VISIBLE);
        form.flowMonthLayout.setVisibility(View.VISIBLE);
        form.flowDayLayout.setVisibility(View.VISIBLE);
        form.flowTimeLayout.setVisibility(View.GONE);
        // If building the hour list fails, flowTimes and currentDay stay as they were for the
        // previously chosen day.
        if (newDay.initTimeList()) {
            form.flowTimes.clear();
            form.flowTimes.addAll(newDay.timeList);
            form.currentDay = newDay;
        } else {
            Log.v("test", "newDay.initTimeList() fall");
        }
        BaseAdapter dayAdapter = form.dayFlowAdapter;
        if (dayAdapter != null) {
            dayAdapter.notifyDataSetChanged();
        }
        form.showPillarBottom(form.currentDay.ganZhi);
        form.refreshDayFlow();
        // The bounds check uses flowDays, which mirrors the ranges of the month last loaded
        // successfully. Exactly one day ends up selected.
        if (!(form.flowDays == null || position >= form.flowDays.size() || position < 0)) {
            for (int i = 0; i < form.flowDays.size(); i++) {
                form.flowDays.get(i).selected = false;
            }
            form.flowDays.get(position).selected = true;
        }
        form.monthFlowAdapter.notifyDataSetChanged();
    }

    public final void updateTitle() {
        // luckChangeYear must not be null, because its length is read below.
        String yearName = this.baziData.luckChangeYear;
        String title4dyt = TextHelper.concat4("\u5373\u6bcf\u9022", yearName, "\u5e74", "\u4ea4\u8131\u5927\u8fd0");
        // These offsets assume the first literal, three characters long, comes first in the joined
        // title. The red span then covers exactly the year name, so a four-character name spans 3
        // to 7.
        int yearStart = 3;
        int yearEnd = 3 + yearName.length();
        SpannableStringBuilder ssbDyt = new SpannableStringBuilder(title4dyt);
        // Flag 34 is SPAN_EXCLUSIVE_INCLUSIVE, so text inserted at the end of the year also takes
        // the red colour.
        ssbDyt.setSpan(new ForegroundColorSpan(Color.rgb(240, 10, 10)), yearStart, yearEnd, 34);
        daYunDetailText.setText(ssbDyt);
        String luckName = this.baziData.currentLuckName;
        int luckIndex = this.baziData.currentLuckIndex;
        // With no current luck name or a negative index, the two views keep whatever text they
        // already had.
        if (luckName != null && luckName.length() > 0 && luckIndex >= 0) {
            currentLuckNoteTv.setText(",\u5f53\u524d: ");
            currentLuckNameTv.setText(luckName);
        }
        Log.v("test", TextHelper.newBuilderFrom("bz.bDefaultTime ").append(this.baziData.defaultTime).toString());
        // For a default birth time the current-luck views are hidden even when they were filled in
        // above.
        if (this.baziData.defaultTime) {
            currentLuckNoteTv.setVisibility(View.GONE);
            currentLuckNameTv.setVisibility(View.GONE);
        }
    }

    // Copies the source years into target and appends one more year after the last one,
    // advancing its sexagenary index by one.
    public final void extendYearList(List<ItemListHolder> target, List<ItemListHolder> source) {
        int sourceSize = source.size();
        if (sourceSize < 1) {
            return;
        }
        ItemListHolder extraYear = new ItemListHolder();
        ItemListHolder lastYear = source.get(sourceSize - 1);
        // The appended year's selected value is one more than the last year's, and its count is
        // copied unchanged.
        extraYear.selected = lastYear.selected + 1;
        extraYear.count = lastYear.count;
        int lastIndex = CalendarTables.indexOfJiaZi(lastYear.ganZhi);
        // Wraps the sixty-entry cycle: a last year at index 59 gives index 0 for the appended
        // year, and index 10 gives 11.
        int nextIndex = (lastIndex + 1) % 60;
        extraYear.ganZhi = CalendarTables.jiaZi[nextIndex];
        target.clear();
        target.addAll(source);
        target.add(extraYear);
    }

    public static void selectTime(BzShowForm form, int position) {
        if (form.currentDay == null) {
            Log.v("test", "currentBzFlowDay == null");
            return;
        }
        if (form.currentDay.timeList.size() < 1) {
            Log.v("test", "currentBzFlowDay.timeList.size()<1");
            return;
        }
        // Position must be within timeList; only an empty list is rejected.
        TextFlag newTime = form.currentDay.timeList.get(position);
        form.flowLuckLayout.setVisibility(View.VISIBLE);
        form.flowYearLayout.setVisibility(View.VISIBLE);
        form.flowMonthLayout.setVisibility(View.VISIBLE);
        form.flowDayLayout.setVisibility(View.VISIBLE);
        form.flowTimeLayout.setVisibility(View.VISIBLE);
        form.showDetails(newTime.ganZhi);
        // Selection is applied to flowTimes, which holds the same objects as the day's timeList
        // once selectDay has loaded that day. Exactly one hour ends up selected.
        if (!(form.flowTimes == null || position >= form.flowTimes.size() || position < 0)) {
            for (int i = 0; i < form.flowTimes.size(); i++) {
                form.flowTimes.get(i).selected = false;
            }
            form.flowTimes.get(position).selected = true;
        }
        form.dayFlowAdapter.notifyDataSetChanged();
    }

    public final void saveScreenshot() {
        StorageFiles bitmapFile = new StorageFiles();
        // The millisecond timestamp in the name keeps successive screenshots from overwriting each
        // other.
        String fileName = TextHelper.concatObject("mds_", Long.valueOf(System.currentTimeMillis()));
        String filePath = bitmapFile.dirPath;
        String fullPath = bitmapFile.resolvePath(bitmapFile.dirPath + fileName + ".jpg");
        View decor = getWindow().getDecorView();
        // The drawing cache has to be enabled before it is built, or getDrawingCache has nothing
        // to return.
        decor.setDrawingCacheEnabled(true);
        decor.buildDrawingCache();
        Bitmap bitmap = decor.getDrawingCache();
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible frame is the status bar height, which is cropped off the capture.
        int statusBarHeight = frame.top;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The crop size comes from display metrics, not from the captured bitmap. createBitmap
        // throws if width, or height minus the status bar, goes past the decor's bitmap.
        bitmap = Bitmap.createBitmap(bitmap, 0, statusBarHeight, metrics.widthPixels, metrics.heightPixels - statusBarHeight);
        // The cache is released only after the cropped bitmap has been made from it.
        decor.destroyDrawingCache();
        boolean saved = true;
        try {
            FileOutputStream out = new FileOutputStream(fullPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (Exception err) {
            err.printStackTrace();
            saved = false;
        }
        if (saved) {
            // The media scanner is told only about a file that was written, so it appears in
            // galleries.
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(fullPath))));
        } else {
            // Clearing filePath is what selects the failure text in the toast. On success the
            // toast names the directory, not the file.
            filePath = null;
        }
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this, filePath != null ? TextHelper.concat3("\u5df2\u7ecf\u622a\u5c4f\u4fdd\u5b58\u5728\u5230", filePath, "\u6587\u4ef6\u5939\u4e0b") : "\u622a\u5c4f\u5931\u8d25\uff01", 0).show();
    }

    public final void fillDateInfo(TextView bz_year_txt, TextView bz_month_txt, TextView bz_day_txt, TextView bz_time_txt) {
        // Only for birth years after 1901 and when the date is not hidden. Otherwise, and when
        // update() fails, the four views keep their previous text.
        if (AdConfig.birthYear > 1901 && !AdConfig.dateHidden) {
            boolean isMidnightSwitchingDay = AppSettings.getFxMidqi(this);
            BaziChart dateOperate = new BaziChart();
            int baziYear = AdConfig.birthYear;
            int baziMonth = AdConfig.birthMonth;
            int baziDay = AdConfig.birthDay;
            int baziHour = AdConfig.birthHour;
            int baziMinute = AdConfig.birthMinute;
            LunarDayInfo newLunarCal = new LunarDayInfo(baziYear, baziMonth, baziDay, baziHour, baziMinute, 1);
            ChartData mBzEntry;
            if (!newLunarCal.update()) {
                mBzEntry = null;
            } else {
                ChartData chartData = new ChartData();
                // The year value is derived from the day offset of the lunar record, not directly
                // from the birth year.
                chartData.yearStem = dateOperate.yearToStem(newLunarCal.dayOffset);
                chartData.monthIndex = dateOperate.monthXingIndex(newLunarCal);
                BaziChart.Result r;
                // The setting read above picks between the two term calculations for the day
                // value. The hour value below always uses computeTermsFlag, whatever the setting.
                if (isMidnightSwitchingDay) {
                    r = dateOperate.computeTermsAlt(baziYear, baziMonth, baziDay, newLunarCal);
                } else {
                    r = dateOperate.computeTerms(baziYear, baziMonth, baziDay, newLunarCal);
                }
                int dayTermIndex = r.index;
                boolean dayTermDerived = r.flag;
                chartData.dayTermIndex = dayTermIndex;
                chartData.hourIndex = dateOperate.computeTermsFlag(baziYear, baziMonth, baziDay, newLunarCal).index;
                mBzEntry = chartData;
            }
            if (mBzEntry != null) {
                bz_year_txt.setText(TextHelper.newBuilderFrom("").append(mBzEntry.yearStem).toString());
                bz_month_txt.setText("" + mBzEntry.monthIndex);
                bz_day_txt.setText("" + mBzEntry.dayTermIndex);
                TextHelper.appendIntToView(new StringBuilder().append(""), mBzEntry.hourIndex, bz_time_txt);
            }
        }
    }

    public final void applyTextSize(int sizeLevel) {
        PageUtil.loadTextScale(this);
        // Level 1 raises the stored scale and level 2 lowers it. Any other level only loads the
        // stored scale before it is applied to every view below.
        if (sizeLevel == 1) {
            PageUtil.increaseTextScale(this);
        }
        if (sizeLevel == 2) {
            PageUtil.decreaseTextScale(this);
        }
        PageUtil.applyTextScale(this.labelView1, sizeLevel);
        PageUtil.applyTextScale(this.bzTextL, sizeLevel);
        PageUtil.applyTextScale(this.bzTextM, sizeLevel);
        PageUtil.applyTextScale(this.countView, sizeLevel);
        PageUtil.applyTextScale(this.combinedPillar1Tv, sizeLevel);
        PageUtil.applyTextScale(this.pillar1StemTv, sizeLevel);
        PageUtil.applyTextScale(this.pillar1BranchTv, sizeLevel);
        PageUtil.applyTextScale(this.bzTextR, sizeLevel);
        PageUtil.applyTextScale(this.bzTextS, sizeLevel);
        PageUtil.applyTextScale(this.bzTextT, sizeLevel);
        PageUtil.applyTextScale(this.authorView, sizeLevel);
        PageUtil.applyTextScale(this.bzTextV, sizeLevel);
        PageUtil.applyTextScale(this.dayTitleText, sizeLevel);
        PageUtil.applyTextScale(this.monthBranchText, sizeLevel);
        PageUtil.applyTextScale(this.monthHidden1Text, sizeLevel);
        PageUtil.applyTextScale(this.monthHidden2Text, sizeLevel);
        PageUtil.applyTextScale(this.monthHidden3Text, sizeLevel);
        PageUtil.applyTextScale(this.monthHidden4Text, sizeLevel);
        PageUtil.applyTextScale(this.categoryView, sizeLevel);
        PageUtil.applyTextScale(this.dayGanTv, sizeLevel);
        PageUtil.applyTextScale(this.dayBranchText, sizeLevel);
        PageUtil.applyTextScale(this.dayHidden1Text, sizeLevel);
        PageUtil.applyTextScale(this.dayHidden2Text, sizeLevel);
        PageUtil.applyTextScale(this.dayHidden3Text, sizeLevel);
        PageUtil.applyTextScale(this.dayHidden4Text, sizeLevel);
        PageUtil.applyTextScale(this.combinedPillar4Tv, sizeLevel);
        PageUtil.applyTextScale(this.hourStemText, sizeLevel);
        PageUtil.applyTextScale(this.hourBranchText, sizeLevel);
        PageUtil.applyTextScale(this.hourHidden1Text, sizeLevel);
        PageUtil.applyTextScale(this.hourHidden2Text, sizeLevel);
        PageUtil.applyTextScale(this.hourHidden3Text, sizeLevel);
        PageUtil.applyTextScale(this.hourHidden4Text, sizeLevel);
        PageUtil.applyTextScale(this.customYearCang, sizeLevel);
        PageUtil.applyTextScale(this.customHourCang, sizeLevel);
        PageUtil.applyTextScale(this.customDayCang, sizeLevel);
        PageUtil.applyTextScale(this.bzTextT2, sizeLevel);
        PageUtil.applyTextScale(this.pillarView1, sizeLevel);
        PageUtil.applyTextScale(this.monthStemBigText, sizeLevel);
        PageUtil.applyTextScale(this.dayStemBigText, sizeLevel);
        PageUtil.applyTextScale(this.hourStemBigText, sizeLevel);
        PageUtil.applyTextScale(this.ssYearZhi, sizeLevel);
        PageUtil.applyTextScale(this.monthBranchBigText, sizeLevel);
        PageUtil.applyTextScale(this.dayBranchBigText, sizeLevel);
        PageUtil.applyTextScale(this.hourBranchBigText, sizeLevel);
        PageUtil.applyTextScale(this.genderValueText, sizeLevel);
        PageUtil.applyTextScale(this.emptyNoteText2, sizeLevel);
        PageUtil.applyTextScale(this.pillarView4, sizeLevel);
        PageUtil.applyTextScale(this.birthMonthNoteText, sizeLevel);
        PageUtil.applyTextScale(this.zishiNoteText, sizeLevel);
        PageUtil.applyTextScale(this.lunarDateTv, sizeLevel);
        PageUtil.applyTextScale(this.extraLayout, sizeLevel);
        PageUtil.applyTextScale(this.footerLayout, sizeLevel);
        PageUtil.applyTextScale(this.rstBirthday, sizeLevel);
        PageUtil.applyTextScale(this.cellView1, sizeLevel);
        PageUtil.applyTextScale(this.cellView2, sizeLevel);
        PageUtil.applyTextScale(this.cellView3, sizeLevel);
        PageUtil.applyTextScale(this.btnTv, sizeLevel);
        PageUtil.applyTextScale(this.fortuneText1, sizeLevel);
        PageUtil.applyTextScale(this.fortuneText2, sizeLevel);
        PageUtil.applyTextScale(this.dayShensa, sizeLevel);
        PageUtil.applyTextScale(this.fortuneText4, sizeLevel);
        PageUtil.applyTextScale(this.fortuneText5, sizeLevel);
        PageUtil.applyTextScale(this.fortuneText6, sizeLevel);
        PageUtil.applyTextScale(this.mingGong, sizeLevel);
        PageUtil.applyTextScale(this.mingGongNote, sizeLevel);
        PageUtil.applyTextScale(this.dayPillarRawText, sizeLevel);
        PageUtil.applyTextScale(this.taiYuan, sizeLevel);
        PageUtil.applyTextScale(this.renYuan, sizeLevel);
        PageUtil.applyTextScale(this.renYuanNote, sizeLevel);
        PageUtil.applyTextScale(this.ganHeTv, sizeLevel);
        PageUtil.applyTextScale(this.ganHeLabTv, sizeLevel);
        PageUtil.applyTextScale(this.zhi3HuiTv, sizeLevel);
        PageUtil.applyTextScale(this.birthTimeNoteText, sizeLevel);
        PageUtil.applyTextScale(this.zhi3HeTv, sizeLevel);
        PageUtil.applyTextScale(this.zhi3HeLabTv, sizeLevel);
        PageUtil.applyTextScale(this.zhi6HeTv, sizeLevel);
        PageUtil.applyTextScale(this.zhi6HeLabTv, sizeLevel);
        PageUtil.applyTextScale(this.zhiCongTv, sizeLevel);
        PageUtil.applyTextScale(this.zhiCongLabTv, sizeLevel);
        PageUtil.applyTextScale(this.zhiXingTv, sizeLevel);
        PageUtil.applyTextScale(this.zhiChuanTv, sizeLevel);
        PageUtil.applyTextScale(this.zhiJiaGongTv, sizeLevel);
        PageUtil.applyTextScale(this.zhiJiaGongLabTv, sizeLevel);
        PageUtil.applyTextScale(this.mingGuaLabel, sizeLevel);
        PageUtil.applyTextScale(this.dayTv, sizeLevel);
        PageUtil.applyTextScale(this.baziTv, sizeLevel);
        PageUtil.applyTextScale(this.sanJiao, sizeLevel);
        PageUtil.applyTextScale(this.huaGen, sizeLevel);
        PageUtil.applyTextScale(this.huaGenLabel, sizeLevel);
        PageUtil.applyTextScale(this.taoHuaLabel, sizeLevel);
        PageUtil.applyTextScale(this.fiveElementRelationText, sizeLevel);
        PageUtil.applyTextScale(this.wenChangLabel, sizeLevel);
        PageUtil.applyTextScale(this.starText, sizeLevel);
        PageUtil.applyTextScale(this.footerView, sizeLevel);
        PageUtil.applyTextScale(this.pillarView6, sizeLevel);
        PageUtil.applyTextScale(this.bzTextLa, sizeLevel);
        PageUtil.applyTextScale(this.bzTextMa, sizeLevel);
        PageUtil.applyTextScale(this.bzTextNa, sizeLevel);
        PageUtil.applyTextScale(this.szkwNote, sizeLevel);
        PageUtil.applyTextScale(this.szkwYear, sizeLevel);
        PageUtil.applyTextScale(this.monthTenGodText, sizeLevel);
        PageUtil.applyTextScale(this.dayTenGodText, sizeLevel);
        PageUtil.applyTextScale(this.extraValue, sizeLevel);
        PageUtil.applyTextScale(this.feiXingNote, sizeLevel);
        PageUtil.applyTextScale(this.feiXingYear, sizeLevel);
        PageUtil.applyTextScale(this.feiXingMonth, sizeLevel);
        PageUtil.applyTextScale(this.birthLuckNoteText, sizeLevel);
        PageUtil.applyTextScale(this.birthYearNoteText, sizeLevel);
        PageUtil.applyTextScale(this.birthdayJieqi, sizeLevel);
        PageUtil.applyTextScale(this.mzNameTv, sizeLevel);
        PageUtil.applyTextScale(this.mzNameNoteTv, sizeLevel);
        PageUtil.applyTextScale(this.mzLocationTv, sizeLevel);
        PageUtil.applyTextScale(this.mzInfoTv, sizeLevel);
        PageUtil.applyTextScale(this.mzNoteTv, sizeLevel);
        PageUtil.applyTextScale(this.caption, sizeLevel);
        PageUtil.applyTextScale(this.qyTypeSetTv, sizeLevel);
        PageUtil.applyTextScale(this.titleView, sizeLevel);
        PageUtil.applyTextScale(this.daYunDetailText, sizeLevel);
        PageUtil.applyTextScale(this.daYunSummaryText, sizeLevel);
        PageUtil.applyTextScale(this.currentLuckNameTv, sizeLevel);
        PageUtil.applyTextScale(this.currentLuckNoteTv, sizeLevel);
        PageUtil.applyTextScale(this.caption, sizeLevel);
        PageUtil.applyTextScale(this.lunarBirthdayJieqiButton, sizeLevel);
        PageUtil.applyTextScale(this.fxNoteTv, sizeLevel);
        PageUtil.applyTextScale(this.fxNoteTv1, sizeLevel);
        PageUtil.applyTextScale(this.sheiTv, sizeLevel);
        PageUtil.applyTextScale(this.jpNote, sizeLevel);
        PageUtil.applyTextScale(this.hintView, sizeLevel);
        PageUtil.applyTextScale(this.copyNote, sizeLevel);
        PageUtil.applyTextScale(this.jpNoteShusi, sizeLevel);
        PageUtil.applyTextScale(this.copyNoteShusi, sizeLevel);
        PageUtil.applyTextScale(this.wuXingTv, sizeLevel);
        PageUtil.applyTextScale(this.switchToTraditionText, sizeLevel);
        PageUtil.applyTextScale(this.switchToAnalysis, sizeLevel);
        PageUtil.applyTextScale(this.chartSwitchTv, sizeLevel);
        PageUtil.applyTextScale(this.shiErGongBtnTv, sizeLevel);
        PageUtil.applyTextScale(this.ziWeiBtnTv, sizeLevel);
        PageUtil.applyTextScale(this.liuYaoBtnTv, sizeLevel);
        PageUtil.applyTextScale(this.wnlBtnTv, sizeLevel);
        PageUtil.applyTextScale(this.qmBtnTv, sizeLevel);
        PageUtil.applyTextScale(this.moreBtnTv, sizeLevel);
        PageUtil.applyTextScale(this.csButton, sizeLevel);
        PageUtil.applyTextScale(this.wxCountTv, sizeLevel);
        PageUtil.applyTextScale(this.wxCountLabTv, sizeLevel);
        PageUtil.applyTextScale(this.mdlxTv, sizeLevel);
        PageUtil.applyTextScale(this.zhcdTv, sizeLevel);
        PageUtil.applyTextScale(this.label1, sizeLevel);
        PageUtil.applyTextScale(this.label2, sizeLevel);
        PageUtil.applyTextScale(this.label3, sizeLevel);
        PageUtil.applyTextScale(this.label4, sizeLevel);
        PageUtil.applyTextScale(this.fortuneLabel1, sizeLevel);
        PageUtil.applyTextScale(this.fortuneLabel2, sizeLevel);
        PageUtil.applyTextScale(this.fortuneLabel3, sizeLevel);
        PageUtil.applyTextScale(this.fortuneLabel4, sizeLevel);
        PageUtil.applyTextScale(this.fortuneLabelGuanKou, sizeLevel);
        PageUtil.applyTextScale(this.fortuneLabelOther, sizeLevel);
        PageUtil.applyTextScale(this.lab16Tv, sizeLevel);
        PageUtil.applyTextScale(this.lab17Tv, sizeLevel);
        BaseAdapter baseAdapter = this.adapter;
        if (baseAdapter != null) {
            baseAdapter.notifyDataSetChanged();
        }
        int viewWidth = ((LinearLayout.LayoutParams) this.chartGrid.getLayoutParams()).width;
        // A width of 0 in the layout params falls back to a value converted with unit 1 (dip)
        // against the current display metrics.
        if (viewWidth == 0) {
            viewWidth = (int) TypedValue.applyDimension(1, com.example.mls.mdspaipan.R.dimen.luck_gv_whole_width, getResources().getDisplayMetrics());
        }
        // Level 1 widens the grid, level 2 narrows it, level 0 uses the stored scale.
        if (sizeLevel == 1) {
            // Each step truncates to int, so a shrink does not undo a grow. A width of 400 becomes
            // 421 at level 1 (400 / 0.95 = 421.05), and a level-2 step after that gives 399, not
            // 400.
            viewWidth = (int) (viewWidth / 0.95f);
        } else if (sizeLevel == 2) {
            viewWidth = (int) (viewWidth * 0.95f);
        } else if (sizeLevel == 0) {
            viewWidth = (int) (viewWidth * PageUtil.textScale);
        }
        // The -1 height is MATCH_PARENT. The column width is set to the whole grid width, so the
        // grid lays out one column.
        this.chartGrid.setLayoutParams(new LinearLayout.LayoutParams(viewWidth, -1));
        this.chartGrid.setColumnWidth(viewWidth);
    }
}
