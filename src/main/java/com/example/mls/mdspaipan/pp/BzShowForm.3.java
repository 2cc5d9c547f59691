package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chart.view.PillarCalculator;
import app.hints.AppSettings;
import app.hints.ZodiacConfig;
import app.ui.handlers.AdConfig;
import app.bazi.ChartData;
import app.ui.listeners.ChartItemClickListener;
import app.ui.listeners.ChartSymbolLookup;
import app.ui.listeners.FlowDayClickListener;
import app.ui.listeners.FlowDayItem;
import app.ui.listeners.FlowMonthAdapter;
import app.ui.listeners.FlowMonthClickListener;
import app.ui.listeners.FlowMonthItem;
import app.ui.listeners.FlowTimeAdapter;
import app.ui.listeners.FlowTimeClickListener;
import app.ui.listeners.FlowTimeItem;
import app.ui.listeners.FlowYearAdapter;
import app.ui.listeners.FlowYearClickListener;
import app.ui.listeners.FlowYearItem;
import app.ui.listeners.FxNoteClickListener;
import app.ui.listeners.GridAdapter;
import app.ui.listeners.LuckAdapter;
import app.ui.listeners.LuckItem;
import app.util.TextHelper;
import com.example.mls.mdspaipan.R;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that shows a bazi chart. All view fields start null. updateDisplay binds some with
 * findViewById itself and assumes the rest, and baziData, are already set.
 */
public class BzShowForm extends Activity {
    public TextView titleView = null;
    public RelativeLayout bottomBar = null;
    public ImageView iconIv = null;
    public ImageView iconView = null;
    public TextView infoTv = null;

    // 年柱
    public TextView combinedPillar1Tv = null;
    public TextView pillar1StemTv = null;
    public TextView pillar1BranchTv = null;
    public TextView pillar1ExtraTv = null;

    // 月柱
    public TextView pillar2ExtraTv = null;
    public TextView combinedPillar2Tv = null;
    public TextView pillar2StemTv = null;
    public TextView pillar2BranchTv = null;

    // 日柱
    public TextView categoryView = null;
    public TextView dayGanTv = null;
    public TextView dayBranchText = null;

    // 时柱
    public TextView combinedPillar4Tv = null;
    public TextView hourStemText = null;
    public TextView hourBranchText = null;
    public TextView hourExtraTv = null;

    public TextView footerTv = null;
    public TextView remarkTv = null;
    public TextView commentTv = null;
    public TextView solarDateTv = null;
    public TextView lunarDateTv = null;
    public LinearLayout dateLayout = null;

    public TextView ganHeTv = null;
    public TextView ganHeLabTv = null;
    public TextView zhi3HuiTv = null;
    public TextView zhi3HuiLabTv = null;
    public TextView zhi3HeTv = null;
    public TextView zhi3HeLabTv = null;
    public TextView zhi6HeTv = null;
    public TextView zhi6HeLabTv = null;
    public TextView zhiCongTv = null;
    public TextView zhiCongLabTv = null;
    public TextView zhiXingTv = null;
    public TextView zhiXingLabTv = null;
    public TextView zhiChuanTv = null;
    public TextView zhiChuanLabTv = null;
    public TextView zhiJiaGongTv = null;
    public TextView zhiJiaGongLabTv = null;

    public TextView daYunSummaryText = null;
    public TextView daYunDetailText = null;
    public GridView chartGrid = null;
    public TextView luckTitleTv = null;
    public LinearLayout currentFlowMonthNoteLayout = null;
    public LinearLayout currentFlowDayNoteLayout = null;
    public ChartData baziData = null;

    // 年支藏干
    public TextView groupA0Tv = null;
    public TextView groupA1Tv = null;
    public TextView groupA2Tv = null;
    public TextView groupA3Tv = null;
    public TextView groupA0DetailTv = null;
    public TextView groupA1DetailTv = null;
    public TextView groupA2DetailTv = null;
    public TextView groupA3DetailTv = null;

    // 月支藏干
    public TextView groupB0Tv = null;
    public TextView groupB1Tv = null;
    public TextView groupB2Tv = null;
    public TextView groupB3Tv = null;
    public TextView groupB0DetailTv = null;
    public TextView groupB1DetailTv = null;
    public TextView groupB2DetailTv = null;
    public TextView groupB3DetailTv = null;

    // 日支藏干
    public TextView groupC0Tv = null;
    public TextView groupC1Tv = null;
    public TextView groupC2Tv = null;
    public TextView groupC3Tv = null;
    public TextView groupC0DetailTv = null;
    public TextView groupC1DetailTv = null;
    public TextView groupC2DetailTv = null;
    public TextView groupC3DetailTv = null;

    // 时支藏干
    public TextView groupD0Tv = null;
    public TextView groupD1Tv = null;
    public TextView groupD2Tv = null;
    public TextView groupD3Tv = null;
    public TextView groupD0DetailTv = null;
    public TextView groupD1DetailTv = null;
    public TextView groupD2DetailTv = null;
    public TextView groupD3DetailTv = null;

    public LinearLayout cgRow0Layout = null;
    public LinearLayout cgRow1Layout = null;
    public LinearLayout cgRow2Layout = null;
    public LinearLayout cgRow3Layout = null;
    public LinearLayout liuLuckCgLayout = null;
    public LinearLayout liuYearCgLayout = null;
    public LinearLayout liuMonthCgLayout = null;
    public LinearLayout liuDayCgLayout = null;
    public LinearLayout liuTimeCgLayout = null;

    public TextView customYearText = null;
    public TextView customMonthText = null;
    public TextView customDayText = null;
    public TextView customTimeText = null;

    public LinearLayout bzFxLayout = null;
    public TextView fxNoteTv = null;

    public GridView flowYearListGrid = null;
    public FlowYearAdapter flowYearAdapter = null;
    public GridView flowMonthGrid = null;
    public FlowMonthAdapter flowMonthAdapter = null;
    public GridView flowDayListGrid = null;
    public GridAdapter flowDayAdapter = null;
    public GridView flowTimeGrid = null;
    public FlowTimeAdapter flowTimeAdapter = null;

    /**
     * Set only on the paths other than as_simple and as_sr.
     */
    public String daYunSummary = "";
    public LuckAdapter luckAdapter = null;
    public FlowDayItem currentFlowDay = null;
    public LuckItem currentLuck = null;
    public FlowYearItem currentFlowYear = null;
    public FlowMonthItem currentFlowMonth = null;
    public List<FlowYearItem> flowYears = new ArrayList<>();
    public List<FlowMonthItem> flowMonths = new ArrayList<>();
    public List<FlowDayItem> flowDays = new ArrayList<>();
    public List<FlowTimeItem> flowTimes = new ArrayList<>();

    // 星运、自坐、空亡
    public TextView luckXyzzTv = null;
    public TextView luckZzTv = null;
    public TextView liuYearXyzzTv = null;
    public TextView liuYearZzTv = null;
    public TextView yearXyzzTv = null;
    public TextView yearZzTv = null;
    public TextView yearKwTv = null;
    public TextView monthXyzzTv = null;
    public TextView monthZzTv = null;
    public TextView monthKwTv = null;
    public TextView dayXyzzTv = null;
    public TextView dayZzTv = null;
    public TextView dayKwTv = null;
    public TextView timeXyzzTv = null;
    public TextView timeZzTv = null;
    public TextView timeKwTv = null;
    public TextView bzNoteLabZzText = null;

    /**
     * Fills the whole chart view from AdConfig, AppSettings and baziData. Steps run top to bottom.
     * The luck and flow-grid part stops at the first stage that yields nothing, so the grids after
     * it keep their previous state.
     */
    public final void updateDisplay() {
        // Any value other than 1 shows 坤.
        if (AdConfig.sex == 1) {
            titleView.setText("乾: ");
        } else {
            titleView.setText("坤: ");
        }

        // Each pillar must be at least two characters, stem then branch, or substring throws.
        String dayGan = AdConfig.dayPillar.substring(0, 1);  // 日柱干
        String dayZhi = AdConfig.dayPillar.substring(1, 2);  // 日柱支
        String yearGan = AdConfig.yearPillar.substring(0, 1);  // 年柱干
        String yearZhi = AdConfig.yearPillar.substring(1, 2);  // 年柱支
        String monthGan = AdConfig.monthPillar.substring(0, 1);  // 月柱干
        String monthZhi = AdConfig.monthPillar.substring(1, 2);  // 月柱支
        String hourGan = AdConfig.hourPillar.substring(0, 1);  // 时柱干
        String hourZhi = AdConfig.hourPillar.substring(1, 2);  // 时柱支

        String yearShi = ChartSymbolLookup.shiShen(dayGan, yearGan);  // 年十神
        String monthShi = ChartSymbolLookup.shiShen(dayGan, monthGan);  // 月十神
        String hourShi = ChartSymbolLookup.shiShen(dayGan, hourGan);  // 时十神

        // 阳历
        String str;
        // With unknown time the solar line ends in 时辰不详 and omits hour and minute.
        if (!AdConfig.timeUnknown) {
            str = TextHelper.newBuilder("阳历").append(AdConfig.solarYear).append("年").append(AdConfig.solarMonth)
                    .append("月").append(AdConfig.solarDay).append("日").append(AdConfig.solarHour)
                    .append("时").append(AdConfig.solarMinute).append("分").toString();
        } else {
            str = TextHelper.newBuilder("阳历").append(AdConfig.solarYear).append("年").append(AdConfig.solarMonth)
                    .append("月").append(AdConfig.solarDay).append("日，时辰不详").toString();
        }
        solarDateTv.setText(str);

        // 农历
        String str3 = AdConfig.leapMonth ? "年闰" : "年";
        if (!AdConfig.timeUnknown) {
            StringBuilder lunarBuilder = TextHelper.newBuilder("农历").append(AdConfig.lunarYear).append(str3)
                    .append(AdConfig.lunarMonth).append("月").append(AdConfig.lunarDay).append(",");
            // Uses the same 1..2 range taken as the branch elsewhere, followed by 时.
            str = TextHelper.appendRange(AdConfig.hourPillar, 1, 2, lunarBuilder, "时");
        } else {
            str = TextHelper.newBuilder("农历").append(AdConfig.lunarYear).append(str3).append(AdConfig.lunarMonth)
                    .append("月").append(AdConfig.lunarDay).toString();
        }
        lunarDateTv.setText(str);

        // The lunar line is only ever hidden here, never shown again.
        if (!this.baziData.lunarUsed) {
            Log.v("test", "!bz.bNongliUsed analysize");
            lunarDateTv.setVisibility(View.GONE);
        }

        combinedPillar1Tv.setText(yearShi);  // 年十神

        pillar1StemTv.setText(yearGan);  // 年柱干
        pillar1BranchTv.setText(yearZhi);  // 年柱支

        pillar1StemTv.getPaint().setFakeBoldText(true); // 加粗
        pillar1BranchTv.getPaint().setFakeBoldText(true);
        setGanColor(pillar1StemTv, yearGan);
        setZhiColor(pillar1BranchTv, yearZhi);

        combinedPillar2Tv.setText(monthShi);  // 月十神

        pillar2StemTv.setText(monthGan);  // 月柱干
        pillar2BranchTv.setText(monthZhi);  // 月柱支

        pillar2StemTv.getPaint().setFakeBoldText(true);
        pillar2BranchTv.getPaint().setFakeBoldText(true);
        setGanColor(pillar2StemTv, monthGan);
        setZhiColor(pillar2BranchTv, monthZhi);

        categoryView.setText("日干");

        dayGanTv.setText(dayGan);  // 日柱干
        dayBranchText.setText(dayZhi);  // 日柱支

        dayGanTv.getPaint().setFakeBoldText(true);  // 加粗
        dayBranchText.getPaint().setFakeBoldText(true);
        setGanColor(dayGanTv, dayGan);
        setZhiColor(dayBranchText, dayZhi);

        combinedPillar4Tv.setText(hourShi);  // 时十神

        hourStemText.setText(hourGan);  // 时柱干
        hourBranchText.setText(hourZhi);  // 时柱支

        // 时辰不详
        if (AdConfig.timeUnknown) {
            combinedPillar4Tv.setText("");
            hourStemText.setText("");
            hourBranchText.setText("");
        }

        hourStemText.getPaint().setFakeBoldText(true);  // 加粗
        hourBranchText.getPaint().setFakeBoldText(true);
        setGanColor(hourStemText, hourGan);
        setZhiColor(hourBranchText, hourZhi);

        // The 藏干 switch also covers the five flow rows, not just the four pillars.
        if (!AppSettings.canggan) { // 藏干开关
            cgRow0Layout.setVisibility(View.GONE);
            cgRow1Layout.setVisibility(View.GONE);
            cgRow2Layout.setVisibility(View.GONE);
            cgRow3Layout.setVisibility(View.GONE);
            liuLuckCgLayout.setVisibility(View.GONE);
            liuYearCgLayout.setVisibility(View.GONE);
            liuMonthCgLayout.setVisibility(View.GONE);
            liuDayCgLayout.setVisibility(View.GONE);
            liuTimeCgLayout.setVisibility(View.GONE);
        } else {
            // 显示藏干
            cgRow0Layout.setVisibility(View.VISIBLE);
            cgRow1Layout.setVisibility(View.VISIBLE);
            cgRow2Layout.setVisibility(View.VISIBLE);
            cgRow3Layout.setVisibility(View.VISIBLE);
            liuLuckCgLayout.setVisibility(View.VISIBLE);
            liuYearCgLayout.setVisibility(View.VISIBLE);
            liuMonthCgLayout.setVisibility(View.VISIBLE);
            liuDayCgLayout.setVisibility(View.VISIBLE);
            liuTimeCgLayout.setVisibility(View.VISIBLE);

            // These read the branch from baziData's pillars, while the pillar rows above use
            // AdConfig. Both are expected to describe the same chart.
            String[] yearDefaultCgGans = ZodiacConfig.getBranchValues(this.baziData.yearGanZhi.substring(1, 2));
            String[] monthDefaultCgGans = ZodiacConfig.getBranchValues(this.baziData.monthGanZhi.substring(1, 2));
            String[] dayDefaultCgGans = ZodiacConfig.getBranchValues(this.baziData.dayGanZhi.substring(1, 2));
            String[] timeDefaultCgGans = ZodiacConfig.getBranchValues(this.baziData.hourGanZhi.substring(1, 2));

            String[] yearCgGans = ChartSymbolLookup.hiddenStems(this.baziData.yearGanZhi.substring(1, 2));
            String[] monthCgGans = ChartSymbolLookup.hiddenStems(this.baziData.monthGanZhi.substring(1, 2));
            String[] dayCgGans = ChartSymbolLookup.hiddenStems(this.baziData.dayGanZhi.substring(1, 2));
            String[] timeCgGans = ChartSymbolLookup.hiddenStems(this.baziData.hourGanZhi.substring(1, 2));

            // 藏干与默认不同时显示标记
            if (!ZodiacConfig.sameValues(yearDefaultCgGans, yearCgGans)) {
                customYearText.setVisibility(View.VISIBLE);
            }
            if (!ZodiacConfig.sameValues(monthDefaultCgGans, monthCgGans)) {
                customMonthText.setVisibility(View.VISIBLE);
            }
            if (!ZodiacConfig.sameValues(dayDefaultCgGans, dayCgGans)) {
                customDayText.setVisibility(View.VISIBLE);
            }
            if (!ZodiacConfig.sameValues(timeDefaultCgGans, timeCgGans)) {
                customTimeText.setVisibility(View.VISIBLE);
            }

            // Hidden-stem ten-gods use AdConfig.dayMaster, while 星运 below uses baziData.dayMaster.
            String dayMaster = AdConfig.dayMaster;

            // 年支藏干
            String strYearGan0 = yearCgGans[0];
            // "0" marks an empty hidden-stem slot, and each array must hold at least four entries.
            // Slots 0 and 1 are not hidden when empty, so they keep whatever the layout or an
            // earlier call left in them.
            if (!strYearGan0.equals("0")) {
                String strYearGanShi0 = formatShiShen(ChartSymbolLookup.shiShen(dayMaster, strYearGan0));
                setGanColor(groupA0Tv, strYearGan0);
                setGanColor(groupA0DetailTv, strYearGan0);
                groupA0Tv.setText(strYearGan0);
                groupA0DetailTv.setText(strYearGanShi0);
            }

            String strYearGan1 = yearCgGans[1];
            if (!strYearGan1.equals("0")) {
                String strYearGanShi1 = formatShiShen(ChartSymbolLookup.shiShen(dayMaster, strYearGan1));
                setGanColor(groupA1Tv, strYearGan1);
                setGanColor(groupA1DetailTv, strYearGan1);
                groupA1Tv.setText(strYearGan1);
                groupA1DetailTv.setText(strYearGanShi1);
            }

            String strYearGan2 = yearCgGans[2];
            if (!strYearGan2.equals("0")) {
                String strYearGanShi2 = formatShiShen(ChartSymbolLookup.shiShen(dayMaster, strYearGan2));
                setGanColor(groupA2Tv, strYearGan2);
                setGanColor(groupA2DetailTv, strYearGan2);
                groupA2Tv.setText(strYearGan2);
                groupA2DetailTv.setText(strYearGanShi2);
            } else {
                groupA2Tv.setVisibility(View.GONE);
                groupA2DetailTv.setVisibility(View.GONE);
            }

            String strYearGan3 = yearCgGans[3];
            if (!strYearGan3.equals("0")) {
                String strYearGanShi3 = formatShiShen(ChartSymbolLookup.shiShen(dayMaster, strYearGan3));
                setGanColor(groupA3Tv, strYearGan3);
                setGanColor(groupA3DetailTv, strYearGan3);
                groupA3Tv.setText(strYearGan3);
                groupA3DetailTv.setText(strYearGanShi3);
                // Slot 3 is switched visible explicitly when filled and set to GONE when empty.
                groupA3Tv.setVisibility(View.VISIBLE);
                groupA3DetailTv.setVisibility(View.VISIBLE);
            } else {
                groupA3Tv.setVisibility(View.GONE);
                groupA3DetailTv.setVisibility(View.GONE);
            }

            // 月支藏干
            String strMonthGan0 = monthCgGans[0];
            if (!strMonthGan0.equals("0")) {
                String strMonthGanShi0 = formatShiShen(ChartSymbolLookup.shiShen(dayMaster, strMonthGan0));
                setGanColor(groupB0Tv, strMonthGan0);
                setGanColor(groupB0DetailTv, strMonthGan0);
                groupB0Tv.setText(strMonthGan0);
                groupB0DetailTv.setText(strMonthGanShi0);
            }

            String strMonthGan1 = monthCgGans[1];
            if (!strMonthGan1.equals("0")) {
                String strMonthGanShi1 = formatShiShen(ChartSymbolLookup.shiShen(dayMaster, strMonthGan1));
                setGanColor(groupB1Tv, strMonthGan1);
                setGanColor(groupB1DetailTv, strMonthGan1);
                groupB1Tv.setText(strMonthGan1);
                groupB1DetailTv.setText(strMonthGanShi1);
            }

            String strMonthGan2 = monthCgGans[2];
            if (!strMonthGan2.equals("0")) {
                String strMonthGanShi2 = formatShiShen(ChartSymbolLookup.shiShen(dayMaster, strMonthGan2));
                setGanColor(groupB2Tv, strMonthGan2);
                setGanColor(groupB2DetailTv, strMonthGan2);
                groupB2Tv.setText(strMonthGan2);
                groupB2DetailTv.setText(strMonthGanShi2);
            } else {
                groupB2Tv.setVisibility(View.GONE);
                groupB2DetailTv.setVisibility(View.GONE);
            }

            String strMonthGan3 = monthCgGans[3];
            if (!strMonthGan3.equals("0")) {
                String strMonthGanShi3 = formatShiShen(ChartSymbolLookup.shiShen(dayMaster, strMonthGan3));
                setGanColor(groupB3Tv, strMonthGan3);
                setGanColor(groupB3DetailTv, strMonthGan3);
                groupB3Tv.setText(strMonthGan3);
                groupB3DetailTv.setText(strMonthGanShi3);
                groupB3Tv.setVisibility(View.VISIBLE);
                groupB3DetailTv.setVisibility(View.VISIBLE);
            } else {
                groupB3Tv.setVisibility(View.GONE);
                groupB3DetailTv.setVisibility(View.GONE);
            }

            // 日支藏干
            String strDayGan0 = dayCgGans[0];
            if (!strDayGan0.equals("0")) {
                String strDayGanShi0 = formatShiShen(ChartSymbolLookup.shiShen(dayMaster, strDayGan0));
                setGanColor(groupC0Tv, strDayGan0);
                setGanColor(groupC0DetailTv, strDayGan0);
                groupC0Tv.setText(strDayGan0);
                groupC0DetailTv.setText(strDayGanShi0);
            }

            String strDayGan1 = dayCgGans[1];
            if (!strDayGan1.equals("0")) {
                String strDayGanShi1 = formatShiShen(ChartSymbolLookup.shiShen(dayMaster, strDayGan1));
                setGanColor(groupC1Tv, strDayGan1);
                setGanColor(groupC1DetailTv, strDayGan1);
                groupC1Tv.setText(strDayGan1);
                groupC1DetailTv.setText(strDayGanShi1);
            }

            String strDayGan2 = dayCgGans[2];
            if (!strDayGan2.equals("0")) {
                String strDayGanShi2 = formatShiShen(ChartSymbolLookup.shiShen(dayMaster, strDayGan2));
                setGanColor(groupC2Tv, strDayGan2);
                setGanColor(groupC2DetailTv, strDayGan2);
                groupC2Tv.setText(strDayGan2);
                groupC2DetailTv.setText(strDayGanShi2);
            } else {
                groupC2Tv.setVisibility(View.GONE);
                groupC2DetailTv.setVisibility(View.GONE);
            }

            String strDayGan3 = dayCgGans[3];
            if (!strDayGan3.equals("0")) {
                String strDayGanShi3 = formatShiShen(ChartSymbolLookup.shiShen(dayMaster, strDayGan3));
                setGanColor(groupC3Tv, strDayGan3);
                setGanColor(groupC3DetailTv, strDayGan3);
                groupC3Tv.setText(strDayGan3);
                groupC3DetailTv.setText(strDayGanShi3);
                groupC3Tv.setVisibility(View.VISIBLE);
                groupC3DetailTv.setVisibility(View.VISIBLE);
            } else {
                groupC3Tv.setVisibility(View.GONE);
                groupC3DetailTv.setVisibility(View.GONE);
            }

            // 时支藏干
            String strTimeGan0 = timeCgGans[0];
            if (!strTimeGan0.equals("0")) {
                String strTimeGanShi0 = formatShiShen(ChartSymbolLookup.shiShen(dayMaster, strTimeGan0));
                setGanColor(groupD0Tv, strTimeGan0);
                setGanColor(groupD0DetailTv, strTimeGan0);
                groupD0Tv.setText(strTimeGan0);
                groupD0DetailTv.setText(strTimeGanShi0);
            }

            String strTimeGan1 = timeCgGans[1];
            if (!strTimeGan1.equals("0")) {
                String strTimeGanShi1 = formatShiShen(ChartSymbolLookup.shiShen(dayMaster, strTimeGan1));
                setGanColor(groupD1Tv, strTimeGan1);
                setGanColor(groupD1DetailTv, strTimeGan1);
                groupD1Tv.setText(strTimeGan1);
                groupD1DetailTv.setText(strTimeGanShi1);
            }

            String strTimeGan2 = timeCgGans[2];
            if (!strTimeGan2.equals("0")) {
                String strTimeGanShi2 = formatShiShen(ChartSymbolLookup.shiShen(dayMaster, strTimeGan2));
                setGanColor(groupD2Tv, strTimeGan2);
                setGanColor(groupD2DetailTv, strTimeGan2);
                groupD2Tv.setText(strTimeGan2);
                groupD2DetailTv.setText(strTimeGanShi2);
            } else {
                groupD2Tv.setVisibility(View.GONE);
                groupD2DetailTv.setVisibility(View.GONE);
            }

            String strTimeGan3 = timeCgGans[3];
            if (!strTimeGan3.equals("0")) {
                String strTimeGanShi3 = formatShiShen(ChartSymbolLookup.shiShen(dayMaster, strTimeGan3));
                setGanColor(groupD3Tv, strTimeGan3);
                setGanColor(groupD3DetailTv, strTimeGan3);
                groupD3Tv.setText(strTimeGan3);
                groupD3DetailTv.setText(strTimeGanShi3);
                groupD3Tv.setVisibility(View.VISIBLE);
                groupD3DetailTv.setVisibility(View.VISIBLE);
            } else {
                groupD3Tv.setVisibility(View.GONE);
                groupD3DetailTv.setVisibility(View.GONE);
            }

            // 时辰不详
            if (AdConfig.timeUnknown) {
                // INVISIBLE rather than GONE keeps the hour column's space, so the four pillars
                // stay aligned while its hidden stems are blank.
                groupD0Tv.setVisibility(View.INVISIBLE);
                groupD1Tv.setVisibility(View.INVISIBLE);
                groupD2Tv.setVisibility(View.INVISIBLE);
                groupD3Tv.setVisibility(View.INVISIBLE);

                groupD0DetailTv.setVisibility(View.INVISIBLE);
                groupD1DetailTv.setVisibility(View.INVISIBLE);
                groupD2DetailTv.setVisibility(View.INVISIBLE);
                groupD3DetailTv.setVisibility(View.INVISIBLE);
            }
        }

        // 分析
        bzFxLayout = (LinearLayout) findViewById(R.id.bz_show_form_bz_fx_ll);
        fxNoteTv = (TextView) findViewById(R.id.bz_show_form_fx_note_tv);
        fxNoteTv.setOnClickListener(new FxNoteClickListener(this));

        // 干合
        LinearLayout ganHeLayout = (LinearLayout) findViewById(R.id.bz_show_form_fx_gan_he_ll);
        ganHeTv = (TextView) findViewById(R.id.bz_show_form_fx_gan_he_tv);
        ganHeLabTv = (TextView) findViewById(R.id.bz_show_form_fx_ganhe_lab_tv);
        // 支三会
        LinearLayout zhi3HuiLayout = (LinearLayout) findViewById(R.id.bz_show_form_fx_zhi_3hui_ll);
        zhi3HuiTv = (TextView) findViewById(R.id.bz_show_form_fx_zhi_3hui_tv);
        zhi3HuiLabTv = (TextView) findViewById(R.id.bz_show_form_fx_zhi3hui_lab_tv);
        // 支三合
        LinearLayout zhi3HeLayout = (LinearLayout) findViewById(R.id.bz_show_form_fx_zhi_3he_ll);
        zhi3HeTv = (TextView) findViewById(R.id.bz_show_form_fx_zhi_3he_tv);
        zhi3HeLabTv = (TextView) findViewById(R.id.bz_show_form_fx_zhi3he_lab_tv);
        // 支六合
        LinearLayout zhi6HeLayout = (LinearLayout) findViewById(R.id.bz_show_form_fx_zhi_6he_ll);
        zhi6HeTv = (TextView) findViewById(R.id.bz_show_form_fx_zhi_6he_tv);
        zhi6HeLabTv = (TextView) findViewById(R.id.bz_show_form_fx_zhi6he_lab_tv);
        // 支冲
        LinearLayout zhiCongLayout = (LinearLayout) findViewById(R.id.bz_show_form_fx_zhi_cong_ll);
        zhiCongTv = (TextView) findViewById(R.id.bz_show_form_fx_zhi_cong_tv);
        zhiCongLabTv = (TextView) findViewById(R.id.bz_show_form_fx_zhicong_lab_tv);
        // 支刑
        LinearLayout zhiXingLayout = (LinearLayout) findViewById(R.id.bz_show_form_fx_zhi_xing_ll);
        zhiXingTv = (TextView) findViewById(R.id.bz_show_form_fx_zhi_xing_tv);
        zhiXingLabTv = (TextView) findViewById(R.id.bz_show_form_fx_zhixing_lab_tv);
        // 支穿
        LinearLayout zhiChuanLayout = (LinearLayout) findViewById(R.id.bz_show_form_fx_zhi_chuan_ll);
        zhiChuanTv = (TextView) findViewById(R.id.bz_show_form_fx_zhi_chuan_tv);
        zhiChuanLabTv = (TextView) findViewById(R.id.bz_show_form_fx_zhichuan_lab_tv);
        // 支夹拱
        LinearLayout zhiJiaGongLayout = (LinearLayout) findViewById(R.id.bz_show_form_fx_zhi_jiagong_ll);
        zhiJiaGongTv = (TextView) findViewById(R.id.bz_show_form_fx_zhi_jiagong_tv);
        zhiJiaGongLabTv = (TextView) findViewById(R.id.bz_show_form_fx_zhijiagong_lab_tv);

        // Same split as at the top of the method, taken again from AdConfig.
        String yGan = AdConfig.yearPillar.substring(0, 1);  // 年柱干
        String yBranch = AdConfig.yearPillar.substring(1, 2);  // 年柱支
        String mGan = AdConfig.monthPillar.substring(0, 1);  // 月柱干
        String mBranch = AdConfig.monthPillar.substring(1, 2);  // 月柱支
        String dGan = AdConfig.dayPillar.substring(0, 1);  // 日柱干
        String dBranch = AdConfig.dayPillar.substring(1, 2);  // 日柱支
        String hGan = AdConfig.hourPillar.substring(0, 1);  // 时柱干
        String hBranch = AdConfig.hourPillar.substring(1, 2);  // 时柱支

        Log.v("test", "initFxViewAnalysize");

        String strGanHe = ChartSymbolLookup.ganHe(yGan, mGan, dGan, hGan);
        String strZhiSanHui = ChartSymbolLookup.zhiSanHui(yBranch, mBranch, dBranch, hBranch);
        String strZhiSanHe = ChartSymbolLookup.zhiSanHe(yBranch, mBranch, dBranch, hBranch);
        String strZhiLiuHe = ChartSymbolLookup.zhiLiuHe(yBranch, mBranch, dBranch, hBranch);
        String strZhiCong = ChartSymbolLookup.zhiCong(yBranch, mBranch, dBranch, hBranch);
        String strZhiXing = ChartSymbolLookup.zhiXing(yBranch, mBranch, dBranch, hBranch);
        String strZhiChuan = ChartSymbolLookup.zhiChuan(yBranch, mBranch, dBranch, hBranch);
        String strZhiJiagong = ChartSymbolLookup.zhiJiaGong(yBranch, mBranch, dBranch, hBranch);

        // Trimming makes a result of only whitespace count as empty, so its row is hidden below.
        if (strGanHe != null)
            strGanHe = strGanHe.trim();
        if (strZhiSanHui != null)
            strZhiSanHui = strZhiSanHui.trim();
        if (strZhiSanHe != null)
            strZhiSanHe = strZhiSanHe.trim();
        if (strZhiLiuHe != null)
            strZhiLiuHe = strZhiLiuHe.trim();
        if (strZhiCong != null)
            strZhiCong = strZhiCong.trim();
        if (strZhiXing != null)
            strZhiXing = strZhiXing.trim();
        if (strZhiChuan != null)
            strZhiChuan = strZhiChuan.trim();
        if (strZhiJiagong != null)
            strZhiJiagong = strZhiJiagong.trim();

        if (strGanHe.length() > 0) {
            ganHeTv.setText(strGanHe);
        } else {
            ganHeLayout.setVisibility(View.GONE);
        }
        if (strZhiSanHui.length() > 0) {
            zhi3HuiTv.setText(strZhiSanHui);
        } else {
            zhi3HuiLayout.setVisibility(View.GONE);
        }
        if (strZhiSanHe.length() > 0) {
            zhi3HeTv.setText(strZhiSanHe);
        } else {
            zhi3HeLayout.setVisibility(View.GONE);
        }
        if (strZhiLiuHe.length() > 0) {
            zhi6HeTv.setText(strZhiLiuHe);
        } else {
            zhi6HeLayout.setVisibility(View.GONE);
        }
        if (strZhiCong.length() > 0) {
            zhiCongTv.setText(strZhiCong);
        } else {
            zhiCongLayout.setVisibility(View.GONE);
        }
        if (strZhiXing.length() > 0) {
            zhiXingTv.setText(strZhiXing);
        } else {
            zhiXingLayout.setVisibility(View.GONE);
        }
        if (strZhiChuan.length() > 0) {
            zhiChuanTv.setText(strZhiChuan);
        } else {
            zhiChuanLayout.setVisibility(View.GONE);
        }
        if (strZhiJiagong.length() > 0) {
            zhiJiaGongTv.setText(strZhiJiagong);
        } else {
            zhiJiaGongLayout.setVisibility(View.GONE);
        }

        // The analysis block is hidden at the end of every call, even when rows were filled.
        bzFxLayout.setVisibility(View.GONE);

        // 星运、自坐、空亡
        yearXyzzTv = (TextView) findViewById(R.id.bz_show_form_bz_year_xyzz_tv);
        yearZzTv = (TextView) findViewById(R.id.bz_show_form_bz_year_zz_tv);
        yearKwTv = (TextView) findViewById(R.id.bz_show_form_bz_year_kw_tv);
        monthXyzzTv = (TextView) findViewById(R.id.bz_show_form_bz_month_xyzz_tv);
        monthZzTv = (TextView) findViewById(R.id.bz_show_form_bz_month_zz_tv);
        monthKwTv = (TextView) findViewById(R.id.bz_show_form_bz_month_kw_tv);
        dayXyzzTv = (TextView) findViewById(R.id.bz_show_form_bz_day_xyzz_tv);
        dayZzTv = (TextView) findViewById(R.id.bz_show_form_bz_day_zz_tv);
        dayKwTv = (TextView) findViewById(R.id.bz_show_form_bz_day_kw_tv);
        timeXyzzTv = (TextView) findViewById(R.id.bz_show_form_bz_time_xyzz_tv);
        timeZzTv = (TextView) findViewById(R.id.bz_show_form_bz_time_zz_tv);
        timeKwTv = (TextView) findViewById(R.id.bz_show_form_bz_time_kw_tv);

        luckZzTv = (TextView) findViewById(R.id.bz_show_form_bz_luck_zz_tv);
        liuYearZzTv = (TextView) findViewById(R.id.bz_show_form_bz_liuyear_zz_tv);
        luckXyzzTv = (TextView) findViewById(R.id.bz_show_form_bz_luck_xyzz_tv);
        liuYearXyzzTv = (TextView) findViewById(R.id.bz_show_form_bz_liuyear_xyzz_tv);

        // 星运 pairs the day master with each pillar's branch. 自坐 below pairs each pillar's own stem
        // with its own branch.
        String yearXyzz = ChartSymbolLookup.changSheng(this.baziData.dayMaster, this.baziData.yearGanZhi.substring(1, 2));  // 年柱星运
        String monthXyzz = ChartSymbolLookup.changSheng(this.baziData.dayMaster, this.baziData.monthGanZhi.substring(1, 2));  // 月柱星运
        String dayXyzz = ChartSymbolLookup.changSheng(this.baziData.dayMaster, this.baziData.dayGanZhi.substring(1, 2));  // 日柱星运
        String timeXyzz = ChartSymbolLookup.changSheng(this.baziData.dayMaster, this.baziData.hourGanZhi.substring(1, 2));  // 时柱星运

        yearXyzzTv.setText(yearXyzz);
        monthXyzzTv.setText(monthXyzz);
        dayXyzzTv.setText(dayXyzz);
        timeXyzzTv.setText(timeXyzz);

        // The 自坐 label follows the four cells. The hour cell alone becomes INVISIBLE when the time
        // is unknown, keeping its width.
        if (AppSettings.showzizuo) {
            String yearZz = ChartSymbolLookup.changSheng(this.baziData.yearGanZhi.substring(0, 1), this.baziData.yearGanZhi.substring(1, 2));  // 年柱自坐
            String monthZz = ChartSymbolLookup.changSheng(this.baziData.monthGanZhi.substring(0, 1), this.baziData.monthGanZhi.substring(1, 2));  // 月柱自坐
            String dayZz = ChartSymbolLookup.changSheng(this.baziData.dayGanZhi.substring(0, 1), this.baziData.dayGanZhi.substring(1, 2));  // 日柱自坐
            String timeZz = ChartSymbolLookup.changSheng(this.baziData.hourGanZhi.substring(0, 1), this.baziData.hourGanZhi.substring(1, 2));  // 时柱自坐

            yearZzTv.setText(yearZz);
            monthZzTv.setText(monthZz);
            dayZzTv.setText(dayZz);
            timeZzTv.setText(timeZz);

            yearZzTv.setVisibility(View.VISIBLE);
            monthZzTv.setVisibility(View.VISIBLE);
            dayZzTv.setVisibility(View.VISIBLE);
            timeZzTv.setVisibility(View.VISIBLE);
            bzNoteLabZzText.setVisibility(View.VISIBLE);
            if (AdConfig.timeUnknown) {
                if (timeZzTv != null)
                    timeZzTv.setVisibility(View.INVISIBLE);
            }
        } else {
            yearZzTv.setVisibility(View.GONE);
            monthZzTv.setVisibility(View.GONE);
            dayZzTv.setVisibility(View.GONE);
            timeZzTv.setVisibility(View.GONE);
            bzNoteLabZzText.setVisibility(View.GONE);
        }

        // kongWang takes the whole two-character pillar, not just the branch.
        String yearKw = ChartSymbolLookup.kongWang(this.baziData.yearGanZhi); // 年柱空亡
        String monthKw = ChartSymbolLookup.kongWang(this.baziData.monthGanZhi);  // 月柱空亡
        String dayKw = ChartSymbolLookup.kongWang(this.baziData.dayGanZhi);  // 日柱空亡
        String timeKw = ChartSymbolLookup.kongWang(this.baziData.hourGanZhi);  // 时柱空亡

        yearKwTv.setText(yearKw);
        monthKwTv.setText(monthKw);
        dayKwTv.setText(dayKw);
        timeKwTv.setText(timeKw);

        // The hour cells are made INVISIBLE, not GONE, matching the hidden-stem row so the column
        // keeps its width.
        if (AdConfig.timeUnknown) {
            if (timeXyzzTv != null)
                timeXyzzTv.setVisibility(View.INVISIBLE);

            if (timeKwTv != null)
                timeKwTv.setVisibility(View.INVISIBLE);
        }

        // 起运方式
        if (AppSettings.qiyuntype.equals("as_simple")) {
            daYunSummaryText.setText(formatAgeYears() + " (按岁简化)");
            updateLuckStartNote();
        } else if (AppSettings.qiyuntype.equals("as_sr")) { // 按岁舍入
            daYunSummaryText.setText(formatAgeYears() + " (按岁舍入)");
            updateLuckStartNote();
        } else {
            // as_lj uses formatYearsAge with a suffix. Any other value, including unrecognised
            // ones, falls to formatFullAge.
            String daYunErLi = AppSettings.qiyuntype.equals("as_lj") ? formatYearsAge() : formatFullAge();

            String prefix;
            // An empty age text hides the summary line and switches the prefix from 即 to 约. Both
            // prefixes must stay three characters for the span offsets below.
            if (daYunErLi.length() > 0) {
                String summary = AppSettings.qiyuntype.equals("as_lj")
                        ? TextHelper.concat(daYunErLi, " (按岁累加)") : daYunErLi;
                daYunSummaryText.setText(summary);
                prefix = "即每逢";
            } else {
                daYunSummaryText.setVisibility(View.GONE);
                prefix = "约每逢";
            }

            // luckStartDay is shown one-based: a stored 0 prints as day 1.
            String teShuMsg = TextHelper.newBuilder("").append(this.baziData.luckStartDay + 1).toString();
            String luckStartYear = this.baziData.luckStartYear;
            String daYunName = this.baziData.luckStartTerm();
            String detail = TextHelper.appendAndFinish(
                    TextHelper.builderOf(prefix, luckStartYear, "年", daYunName, "后第"), teShuMsg, "日交脱大运");
            // The short form drops the prefix and year, e.g. term + "后" + day + "日交运".
            daYunSummary = TextHelper.join(daYunName, "后", teShuMsg, "日交运");

            // 年份、节气、日数分别着色
            int startPos = prefix.length();
            int endPos = luckStartYear.length() + startPos;

            // The +1 skips the single "年" character. Changing that literal shifts every later
            // span.
            int startPos2 = endPos + 1;
            int endPos2 = daYunName.length() + startPos2;

            // The +2 skips "后第". Both prefixes are three characters long, so either one yields the
            // same offsets.
            int startPos3 = endPos2 + 2;
            int endPos3 = teShuMsg.length() + startPos3;

            SpannableStringBuilder style = new SpannableStringBuilder(detail);
            style.setSpan(new ForegroundColorSpan(Color.rgb(240, 10, 10)), startPos, endPos,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.rgb(34, 180, 100)), startPos2, endPos2,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.rgb(240, 10, 10)), startPos3, endPos3,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            daYunDetailText.setText(style);
        }

        // 大运列表
        PillarCalculator.fatePillar = this.baziData.fatePillar;
        PillarCalculator.hourPillar = this.baziData.hourPillar;
        PillarCalculator.dayPillar = this.baziData.dayPillar;

        luckAdapter = new LuckAdapter(this, this.baziData);
        chartGrid.setNumColumns(this.baziData.luckColumns());
        chartGrid.setAdapter(luckAdapter);
        chartGrid.setOnItemClickListener(new ChartItemClickListener(this));

        // From here each stage needs the one before it. A missing luck, flow year, month or day
        // returns early and leaves the later grids untouched.
        showPillarNote(this.baziData.currentLuckIndex);
        currentLuck = findCurrentLuck();
        if (currentLuck == null) {
            Log.v("test", "currentBzLuck == null");
            return;
        }

        PillarCalculator.luckPillar = currentLuck.ganZhi;  // 大运
        selectLuck(PillarCalculator.luckPillar);

        int currentBzYear = this.baziData.currentYear;

        // 流年列表
        fillFlowYears(flowYears, currentLuck.flowYears);
        // The current luck's position, handed to the adapter along with the current year.
        int index = indexOfLuck(currentLuck);

        flowYearAdapter = new FlowYearAdapter(this, flowYears, currentBzYear, index);
        flowYearListGrid.setAdapter(flowYearAdapter);
        // Column counts: 11 flow years and 11 days per row, 12 months and 12 hours.
        flowYearListGrid.setNumColumns(11);
        flowYearListGrid.setOnItemClickListener(new FlowYearClickListener(this));

        // 当前的流年
        currentFlowYear = findFlowYear(flowYears, currentBzYear);
        if (currentFlowYear == null) {
            Log.v("test", TextHelper.concatNumber("currentBzFlowYear == null currentBzYear ", currentBzYear));
            return;
        }
        int offset = currentFlowYear.offset;
        // The flow year is the luck period's start year plus this item's offset. The age counts
        // the birth lunar year as 1. For example, start 2018, offset 3 and lunar year 1990 give
        // 2021 and age 32.
        PillarCalculator.currentYear = currentLuck.startYear + offset;
        PillarCalculator.currentAge = PillarCalculator.currentYear - AdConfig.lunarYear + 1;

        PillarCalculator.flowYearPillar = currentFlowYear.ganZhi;  // 流年
        scrollToPosition(offset);
        showPillarNote(currentFlowYear.ganZhi);

        if (!currentFlowYear.initYearMonth()) {
            Log.v("test", "!currentBzFlowYear.initYearMonth()");
            return;
        }

        // 流月列表
        flowMonths.clear();
        flowMonths.addAll(currentFlowYear.months);
        flowMonthAdapter = new FlowMonthAdapter(this, flowMonths, this.baziData.currentMonth());
        flowMonthGrid.setAdapter(flowMonthAdapter);
        flowMonthGrid.setNumColumns(12);
        flowMonthGrid.setOnItemClickListener(new FlowMonthClickListener(this));

        // currentMonth() is one-based while the selection is an index, so month 3 selects position
        // 2. The ganZhi overload below selects it again once the item is found.
        selectFlowMonth(this.baziData.currentMonth() - 1);
        currentFlowMonth = findFlowMonth(currentFlowYear, this.baziData.currentMonth());
        if (currentFlowMonth == null) {
            Log.v("test", "currentBzFlowMonth == null");
            return;
        }

        selectFlowMonth(currentFlowMonth.ganZhi);
        if (!currentFlowMonth.constructMonthDayList(currentFlowYear)) {
            Log.v("test", "!currentBzFlowMonth.constructMonthDayList");
            return;
        }

        // 流日列表
        flowDays.clear();
        flowDays.addAll(currentFlowMonth.days);
        flowDayAdapter = new GridAdapter(this, flowDays);
        flowDayListGrid.setAdapter(flowDayAdapter);
        flowDayListGrid.setNumColumns(11);
        configureDayGrid(flowDayListGrid);
        flowDayListGrid.setOnItemClickListener(new FlowDayClickListener(this));

        currentFlowDay = findFlowDay(currentFlowMonth);
        if (currentFlowDay == null) {
            Log.v("test", "currentBzFlowDay  == null");
            return;
        }

        selectFlowDay(currentFlowDay.ganZhi);
        if (!currentFlowDay.initTimeList()) {
            Log.v("test", "!currentBzFlowDay.initTimeList()");
            return;
        }

        // 流时列表
        flowTimes.clear();
        flowTimes.addAll(currentFlowDay.times);
        flowTimeAdapter = new FlowTimeAdapter(this, flowTimes);
        flowTimeGrid.setAdapter(flowTimeAdapter);
        flowTimeGrid.setNumColumns(12);
        flowTimeGrid.setOnItemClickListener(new FlowTimeClickListener(this));
        // Scrolls to the hour containing baziData's current hour and minute.
        scrollToPosition(this.baziData.timeIndex(currentFlowDay.ganZhi, this.baziData.currentHour, this.baziData.currentMinute));

        // Reached only when every stage succeeded. The month note, day grid, day note and hour
        // grid start hidden.
        currentFlowMonthNoteLayout.setVisibility(View.GONE);
        flowDayListGrid.setVisibility(View.GONE);
        currentFlowDayNoteLayout.setVisibility(View.GONE);
        flowTimeGrid.setVisibility(View.GONE);
    }
}
