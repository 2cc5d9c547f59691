package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chart.view.PillarCalculator;
import app.hints.AppSettings;
import app.hints.GuaTable;
import app.hints.ShenShaCalculator;
import app.hints.ZodiacConfig;
import app.ui.handlers.AdConfig;
import app.ui.listeners.AlmanacTable;
import app.ui.listeners.CalendarTables;
import app.ui.listeners.LuckGdAdapter;
import app.ui.listeners.LunarCalendar;
import app.util.TextHelper;
import com.example.mls.mdspaipan.R;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * This activity shows one birth chart. Its public view fields and bz must all be bound before
 * renderChart() runs.
 */
public class BzShowForm extends Activity {
    public TextView genderTitleView = null;
    public TextView yearNaYinView = null;
    public TextView monthNaYinView = null;
    public TextView dayNaYinView = null;
    public TextView hourNaYinView = null;
    public TextView yearTenGodView = null;
    public TextView yearStemView = null;
    public TextView yearBranchView = null;
    public TextView yearHidden1View = null;
    public TextView yearHidden2View = null;
    public TextView yearHidden3View = null;
    public TextView yearHidden4View = null;
    public TextView monthTenGodView = null;
    public TextView monthStemView = null;
    public TextView monthBranchView = null;
    public TextView monthHidden1View = null;
    public TextView monthHidden2View = null;
    public TextView monthHidden3View = null;
    public TextView monthHidden4View = null;
    public TextView dayTenGodView = null;
    public TextView dayStemView = null;
    public TextView dayBranchView = null;
    public TextView dayHidden1View = null;
    public TextView dayHidden2View = null;
    public TextView dayHidden3View = null;
    public TextView dayHidden4View = null;
    public TextView hourTenGodView = null;
    public TextView hourStemView = null;
    public TextView hourBranchView = null;
    public TextView hourHidden1View = null;
    public TextView hourHidden2View = null;
    public TextView hourHidden3View = null;
    public TextView hourHidden4View = null;
    public TextView yearHiddenMarkView = null;
    public TextView monthHiddenMarkView = null;
    public TextView dayHiddenMarkView = null;
    public TextView hourHiddenMarkView = null;
    public LinearLayout topLayout = null;
    public LinearLayout fullLayout = null;
    public LinearLayout compactLayout = null;
    public TextView altYearStemView = null;
    public TextView altMonthStemView = null;
    public TextView altDayStemView = null;
    public TextView altHourStemView = null;
    public TextView altYearBranchView = null;
    public TextView altMonthBranchView = null;
    public TextView altDayBranchView = null;
    public TextView altHourBranchView = null;
    public TextView bztQiyun = null;
    public TextView altVoidLabelView = null;
    public TextView altLateZiLabelView = null;
    public LinearLayout secondaryLayout = null;
    public TextView yearSelfStageView = null;
    public TextView monthSelfStageView = null;
    public TextView daySelfStageView = null;
    public TextView hourSelfStageView = null;
    public TextView yearVoidView = null;
    public TextView monthVoidView = null;
    public TextView dayVoidView = null;
    public TextView hourVoidView = null;
    public LinearLayout extraRowLayout = null;
    public TextView extraCell1View = null;
    public TextView extraCell2View = null;
    public TextView extraCell3View = null;
    public TextView extraCell4View = null;
    public TextView voidLabelView = null;
    public TextView lateZiLabelView = null;
    public TextView solarBirthView = null;
    public TextView lunarBirthView = null;
    public TextView termDayView = null;
    public TextView trueSolarTimeView = null;
    public LinearLayout trueSolarLayout = null;
    public TextView yearStageView = null;
    public TextView monthStageView = null;
    public TextView dayStageView = null;
    public TextView hourStageView = null;
    public TextView guaView = null;
    public LinearLayout noteLayout = null;
    public TextView noteView = null;
    public TextView hintView = null;
    public LinearLayout hintLayout = null;
    public TextView branchRelationView = null;
    public TextView cycleNameView = null;
    public TextView yearShenShaView = null;
    public TextView monthShenShaView = null;
    public TextView dayShenShaView = null;
    public TextView hourShenShaView = null;
    public TextView guanKaView = null;
    public TextView otherShenShaView = null;
    public TextView luckStartView = null;
    public TextView luckDetailView = null;
    public TextView currentLuckView = null;
    public TextView currentLuckLabelView = null;
    public GridView luckGrid = null;
    public TextView termTimesView = null;
    public LunarCalendar bz = null;
    public TextView luckTitleView = null;
    public TextView mingGongView = null;
    public TextView shenGongView = null;
    public TextView taiYuanView = null;
    public TextView almanacWordView = null;
    public int year = 0;
    public int month = 0;
    public int day = 0;
    public int hour = 0;
    public int minute = 0;
    public String date = "";
    public LuckGdAdapter lga = null;
    public String qiyunStr = "";
    public String trueSolarTimeString = "";
    public TextView yearShenShaLabel = null;
    public TextView monthShenShaLabel = null;
    public TextView dayShenShaLabel = null;
    public TextView hourShenShaLabel = null;
    public TextView guanKaLabel = null;
    public TextView otherShenShaLabel = null;

    /**
     * This method fills every view from AdConfig (entry data and pillars) and bz (the computed
     * chart). It only sets text, colour and visibility; a view left null throws.
     */
    public final void renderChart() {
        (AdConfig.compactMode ? fullLayout : compactLayout).setVisibility(View.GONE);
        int gender = AdConfig.gender;
        String genderText = "乾造:";
        TextView titleView;
        if (gender == 1) {
            genderTitleView.setText("乾造:");
            titleView = this.bztQiyun;
        } else {
            genderTitleView.setText("坤造:");
            titleView = this.bztQiyun;
            genderText = "坤造:";
        }
        titleView.setText(genderText);

        // 提取四柱数据
        String dayGan = AdConfig.dayPillar.substring(0, 1);
        String dayZhi = AdConfig.dayPillar.substring(1, 2);
        String yearGan = AdConfig.yearPillar.substring(0, 1);
        String yearZhi = AdConfig.yearPillar.substring(1, 2);
        String monthGan = AdConfig.monthPillar.substring(0, 1);
        String monthZhi = AdConfig.monthPillar.substring(1, 2);
        String hourGan = AdConfig.hourPillar.substring(0, 1);
        String hourZhi = AdConfig.hourPillar.substring(1, 2);
        String yearGanShiShen = CalendarTables.tenGod(dayGan, yearGan);
        String monthGanShiShen = CalendarTables.tenGod(dayGan, monthGan);
        String hourGanShiShen = CalendarTables.tenGod(dayGan, hourGan);
        String[] yearHidden = ZodiacConfig.getBranchValues(yearZhi);
        String[] monthHidden = ZodiacConfig.getBranchValues(monthZhi);
        String[] dayHidden = ZodiacConfig.getBranchValues(dayZhi);
        String[] hourHidden = ZodiacConfig.getBranchValues(hourZhi);
        String[] tmpYearHidden = CalendarTables.altHiddenStems(yearZhi);
        String[] tmpMonthHidden = CalendarTables.altHiddenStems(monthZhi);
        String[] tmpDayHidden = CalendarTables.altHiddenStems(dayZhi);
        String[] tmpHourHidden = CalendarTables.altHiddenStems(hourZhi);
        // 两套藏干表不一致时显示标记
        if (!ZodiacConfig.sameValues(yearHidden, tmpYearHidden)) {
            yearHiddenMarkView.setVisibility(View.VISIBLE);
        }
        if (!ZodiacConfig.sameValues(monthHidden, tmpMonthHidden)) {
            monthHiddenMarkView.setVisibility(View.VISIBLE);
        }
        if (!ZodiacConfig.sameValues(dayHidden, tmpDayHidden)) {
            dayHiddenMarkView.setVisibility(View.VISIBLE);
        }
        if (!ZodiacConfig.sameValues(hourHidden, tmpHourHidden)) {
            hourHiddenMarkView.setVisibility(View.VISIBLE);
        }

        // 日干在各地支的十二长生
        String yearChangSheng = CalendarTables.growthStage(dayGan, yearZhi);
        String monthChangSheng = CalendarTables.growthStage(dayGan, monthZhi);
        String dayChangSheng = CalendarTables.growthStage(dayGan, dayZhi);
        String hourChangSheng = CalendarTables.growthStage(dayGan, hourZhi);

        // 出生时间（阳历）
        boolean hourUnknown = AdConfig.hourUnknown;
        String solarText;
        StringBuilder builder;
        String suffix;
        if (!hourUnknown) {
            solarText = TextHelper.appendIntString(TextHelper.newBuilderFrom("出生时间: 阳历").append(AdConfig.solarYear).append("年")
                    .append(AdConfig.solarMonth).append("月").append(AdConfig.solarDay).append("日").append(AdConfig.solarHour).append("时"), AdConfig.solarMinute,
                    "分");
            // The daylight-saving note is added only when the hour is known.
            if (AdConfig.daylightSaving) {
                builder = TextHelper.newBuilderFrom(solarText);
                suffix = "\n(夏令时校正)";
                solarText = builder.append(suffix).toString();
            }
        } else {
            builder = TextHelper.newBuilderFrom("出生时间: 阳历");
            builder.append(AdConfig.solarYear);
            builder.append("年");
            builder.append(AdConfig.solarMonth);
            builder.append("月");
            builder.append(AdConfig.solarDay);
            suffix = "日，时辰不详";
            solarText = builder.append(suffix).toString();
        }
        solarBirthView.setText(solarText);

        // 设置农历信息
        String yearUnit;
        // In a leap month, "闰" goes right before the month number.
        if (AdConfig.leapMonth) {
            yearUnit = "年闰";
        } else {
            yearUnit = "年";
        }
        String nongliStr;
        if (!AdConfig.hourUnknown) {
            StringBuilder lunarBuilder = TextHelper.newBuilderFrom("出生时间: 农历").append(AdConfig.lunarYear).append(yearUnit)
                    .append(AdConfig.lunarMonth).append("月").append(AdConfig.lunarDay).append(",");
            // Characters 1..2 of the hour pillar are its branch, which is printed before "时".
            nongliStr = TextHelper.appendSubstring(AdConfig.hourPillar, 1, 2, lunarBuilder, "时");
        } else {
            nongliStr = TextHelper.newBuilderFrom("出生时间: 农历").append(AdConfig.lunarYear).append(yearUnit).append(AdConfig.lunarMonth)
                    .append("月").append(AdConfig.lunarDay).toString();
        }
        lunarBirthView.setText(nongliStr);
        // When bz reports no lunar input, the lunar line is built but then hidden.
        if (!this.bz.bNongliUsed) {
            Log.v("test", "!bz.bNongliUsed tradition");
            lunarBirthView.setVisibility(View.GONE);
        }

        // 真太阳时
        if (AdConfig.trueSolarTime) {
            trueSolarLayout.setVisibility(View.VISIBLE);
            // The true-solar line uses this activity's year, month, day, hour and minute fields,
            // not the AdConfig solar values shown above.
            String trueSolarTimeStr = TextHelper.appendIntString(new StringBuilder().append("真太阳时: ").append(year)
                    .append("年").append(month).append("月").append(day).append("日").append(hour)
                    .append("时"), minute, "分");
            StringBuilder ltnBuilder;
            String longitudeNote;
            if (AdConfig.useLongitude) {
                ltnBuilder = TextHelper.newBuilderJoined(trueSolarTimeStr, "\n(东经");
                ltnBuilder.append(AdConfig.longitude);
                ltnBuilder.append(")");
                longitudeNote = ltnBuilder.toString();
            } else {
                longitudeNote = TextHelper.appendString(TextHelper.newBuilderJoined(trueSolarTimeStr, "\n(").append(AdConfig.region), AdConfig.city, ")");
                // With no city, the date field is appended after "东经", but only when showLongitude
                // is on and the field is non-empty.
                if (AdConfig.city.length() < 1 && AppSettings.showLongitude && date.length() > 0) {
                    ltnBuilder = TextHelper.newBuilderJoined(longitudeNote, "\n东经");
                    ltnBuilder.append(date);
                    longitudeNote = ltnBuilder.toString();
                }
            }
            trueSolarTimeView.setText(longitudeNote);
        }

        // 出生前后的节气交接时间
        SimpleDateFormat oneFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        oneFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        String termText = this.bz.firstTermName + " " + oneFormatter.format(this.bz.firstTermTime);
        // Four term lines are built, one per line. "，生于后第N天" is added to the first term only when
        // daysAfterFirstTerm is positive. The same rule applies to the third term below.
        String termLines = TextHelper.newBuilderJoined(TextHelper.newBuilderJoined(this.bz.daysAfterFirstTerm > 0
                ? TextHelper.appendIntString(TextHelper.newBuilderJoined(termText, "，生于后第"), this.bz.daysAfterFirstTerm, "天") : termText, "\n")
                .append(this.bz.secondTermName).append(" ").append(oneFormatter.format(this.bz.secondTermTime)).toString(), "\n")
                .append(this.bz.thirdTermName).append(" ").append(oneFormatter.format(this.bz.thirdTermTime)).toString();
        String crossingText1 = TextHelper.newBuilderJoined(this.bz.daysAfterThirdTerm > 0
                ? TextHelper.appendIntString(TextHelper.newBuilderJoined(termLines, "，生于后第"), this.bz.daysAfterThirdTerm, "天") : termLines, "\n")
                .append(this.bz.fourthTermName).append(" ").append(oneFormatter.format(this.bz.fourthTermTime)).toString();
        termTimesView.setText(crossingText1);

        // 节气后第几日，最多按 30 日计
        int jieqiDayCount = this.bz.daysSinceTerm() + 1;
        if (jieqiDayCount > 30) {
            jieqiDayCount = 30;
        }
        // The digit text of the count is used only to size the red span.
        String binghouDay = TextHelper.concatWithInt("", jieqiDayCount);
        String jieqiStr = TextHelper.newBuilderFrom("出生于").append(AdConfig.termName).append("后第").append(jieqiDayCount).append("日")
                .toString();
        // Mode "zdyy" looks the word up through an instance that is given this activity. Every
        // other mode picks it statically. The result must be non-null because its length is read
        // next. The field holds the almanac word that is later put into almanacWordView.
        trueSolarTimeString = AppSettings.almanacMode.equals("zdyy") ? new AlmanacTable().lookupWord(this, AdConfig.termName, jieqiDayCount) : AlmanacTable.pickWord(AdConfig.termName, jieqiDayCount);
        if (trueSolarTimeString.length() > 0) {
            // The label is appended only to a non-empty word, so an empty result stays empty.
            trueSolarTimeString = trueSolarTimeString + AppSettings.getRenyuanLabel();
        }
        // The green and red ranges index into jieqiStr, which is "出生于" + termName + "后第" + count +
        // "日". Green starts at 3, right after "出生于". Its end is taken from bz.birthTermName, so
        // the colours line up only when that has the same length as AdConfig.termName. Example:
        // term "立春" with count 12 gives green 3..5 over 立春, skips "后第" at 5..7, and gives red 7..9
        // over "12".
        int greenEnd = this.bz.birthTermName.length() + 3;
        int redStart = greenEnd + 2;
        int redEnd = binghouDay.length() + redStart;
        SpannableStringBuilder termBuilder = new SpannableStringBuilder(jieqiStr);
        if (!AppSettings.plainStyle) {
            // Flag 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE. Both spans are skipped in plain style,
            // which leaves the text uncoloured.
            termBuilder.setSpan(new ForegroundColorSpan(Color.rgb(34, 180, 100)), 3, greenEnd, 34);
            termBuilder.setSpan(new ForegroundColorSpan(Color.rgb(240, 10, 10)), redStart, redEnd, 34);
        }
        termDayView.setText(termBuilder);

        // 年柱
        yearTenGodView.setText(yearGanShiShen);
        yearStemView.setText(yearGan);
        yearBranchView.setText(yearZhi);
        yearStemView.getPaint().setFakeBoldText(true);
        yearBranchView.getPaint().setFakeBoldText(true);
        colorStem(yearStemView, yearGan);
        colorBranch(yearBranchView, yearZhi);
        // Each hidden-stem array must hold at least four entries, and "0" marks an empty slot.
        // Empty slots 1 to 3 are left untouched and keep whatever text they already had. Only slot
        // 4 is switched between VISIBLE and GONE.
        String yearHidden1 = yearHidden[0];
        if (!yearHidden1.equals("0")) {
            String shenText = CalendarTables.tenGod(dayGan, yearHidden1);
            colorStem(yearHidden1View, yearHidden1);
            String hiddenText = yearHidden1 + " " + shenText;
            yearHidden1View.setText(hiddenText);
        }
        String yearHidden2 = yearHidden[1];
        if (!yearHidden2.equals("0")) {
            String shenText = CalendarTables.tenGod(dayGan, yearHidden2);
            colorStem(this.yearHidden2View, yearHidden2);
            String hiddenText = yearHidden2 + " " + shenText;
            this.yearHidden2View.setText(hiddenText);
        }
        String yearHidden3 = yearHidden[2];
        if (!yearHidden3.equals("0")) {
            String shenText = CalendarTables.tenGod(dayGan, yearHidden3);
            colorStem(yearHidden3View, yearHidden3);
            String hiddenText = yearHidden3 + " " + shenText;
            yearHidden3View.setText(hiddenText);
        }
        String yearHidden4 = yearHidden[3];
        TextView yearLastView;
        int yearLastVisibility;
        if (!yearHidden4.equals("0")) {
            String shenText = CalendarTables.tenGod(dayGan, yearHidden4);
            colorStem(yearHidden4View, yearHidden4);
            String hiddenText = yearHidden4 + " " + shenText;
            yearHidden4View.setText(hiddenText);
            yearLastView = yearHidden4View;
            yearLastVisibility = View.VISIBLE;
        } else {
            yearLastView = yearHidden4View;
            yearLastVisibility = View.GONE;
        }
        yearLastView.setVisibility(yearLastVisibility);

        // 月柱
        monthTenGodView.setText(monthGanShiShen);
        monthStemView.setText(monthGan);
        monthBranchView.setText(monthZhi);
        monthStemView.getPaint().setFakeBoldText(true);
        monthBranchView.getPaint().setFakeBoldText(true);
        colorStem(monthStemView, monthGan);
        colorBranch(monthBranchView, monthZhi);
        String monthHidden1 = monthHidden[0];
        if (!monthHidden1.equals("0")) {
            String shenText = CalendarTables.tenGod(dayGan, monthHidden1);
            colorStem(monthHidden1View, monthHidden1);
            String hiddenText = monthHidden1 + " " + shenText;
            monthHidden1View.setText(hiddenText);
        }
        String monthHidden2 = monthHidden[1];
        if (!monthHidden2.equals("0")) {
            String shenText = CalendarTables.tenGod(dayGan, monthHidden2);
            colorStem(this.monthHidden2View, monthHidden2);
            String hiddenText = monthHidden2 + " " + shenText;
            this.monthHidden2View.setText(hiddenText);
        }
        String monthHidden3 = monthHidden[2];
        if (!monthHidden3.equals("0")) {
            String shenText = CalendarTables.tenGod(dayGan, monthHidden3);
            colorStem(monthHidden3View, monthHidden3);
            String hiddenText = monthHidden3 + " " + shenText;
            monthHidden3View.setText(hiddenText);
        }
        String monthHidden4 = monthHidden[3];
        TextView monthLastView;
        int monthLastVisibility;
        if (!monthHidden4.equals("0")) {
            String shenText = CalendarTables.tenGod(dayGan, monthHidden4);
            colorStem(monthHidden4View, monthHidden4);
            String hiddenText = monthHidden4 + " " + shenText;
            monthHidden4View.setText(hiddenText);
            monthLastView = monthHidden4View;
            monthLastVisibility = View.VISIBLE;
        } else {
            monthLastView = monthHidden4View;
            monthLastVisibility = View.GONE;
        }
        monthLastView.setVisibility(monthLastVisibility);

        // 日柱
        dayTenGodView.setText("日干");
        dayStemView.setText(dayGan);
        dayBranchView.setText(dayZhi);
        dayStemView.getPaint().setFakeBoldText(true);
        dayBranchView.getPaint().setFakeBoldText(true);
        colorStem(dayStemView, dayGan);
        colorBranch(dayBranchView, dayZhi);
        String dayHidden1 = dayHidden[0];
        if (!dayHidden1.equals("0")) {
            String shenText = CalendarTables.tenGod(dayGan, dayHidden1);
            colorStem(dayHidden1View, dayHidden1);
            String hiddenText = dayHidden1 + " " + shenText;
            dayHidden1View.setText(hiddenText);
        }
        String dayHidden2 = dayHidden[1];
        if (!dayHidden2.equals("0")) {
            String shenText = CalendarTables.tenGod(dayGan, dayHidden2);
            colorStem(dayHidden2View, dayHidden2);
            String hiddenText = dayHidden2 + " " + shenText;
            dayHidden2View.setText(hiddenText);
        }
        String dayHidden3 = dayHidden[2];
        if (!dayHidden3.equals("0")) {
            String shenText = CalendarTables.tenGod(dayGan, dayHidden3);
            colorStem(dayHidden3View, dayHidden3);
            String hiddenText = dayHidden3 + " " + shenText;
            dayHidden3View.setText(hiddenText);
        }
        String dayHidden4 = dayHidden[3];
        TextView dayLastView;
        int dayLastVisibility;
        if (!dayHidden4.equals("0")) {
            String shenText = CalendarTables.tenGod(dayGan, dayHidden4);
            colorStem(dayHidden4View, dayHidden4);
            String hiddenText = dayHidden4 + " " + shenText;
            dayHidden4View.setText(hiddenText);
            dayLastView = dayHidden4View;
            dayLastVisibility = View.VISIBLE;
        } else {
            dayLastView = dayHidden4View;
            dayLastVisibility = View.GONE;
        }
        dayLastView.setVisibility(dayLastVisibility);

        // 时柱
        hourTenGodView.setText(hourGanShiShen);
        hourStemView.setText(hourGan);
        hourBranchView.setText(hourZhi);
        // With the hour unknown, the hour texts are cleared and the hidden-stem cells become
        // INVISIBLE. Unlike GONE, INVISIBLE keeps their space in the layout. Colouring below still
        // runs with the stored hour stem and branch.
        if (AdConfig.hourUnknown) {  // 清空时柱信息
            hourTenGodView.setText("");
            hourStemView.setText("");
            hourBranchView.setText("");
            hourHidden1View.setVisibility(View.INVISIBLE);
            hourHidden2View.setVisibility(View.INVISIBLE);
            hourHidden3View.setVisibility(View.INVISIBLE);
            hourHidden4View.setVisibility(View.INVISIBLE);
        }
        hourStemView.getPaint().setFakeBoldText(true);
        hourBranchView.getPaint().setFakeBoldText(true);
        colorStem(hourStemView, hourGan);
        colorBranch(hourBranchView, hourZhi);
        String hourHidden1 = hourHidden[0];
        if (!hourHidden1.equals("0")) {
            String shenText = CalendarTables.tenGod(dayGan, hourHidden1);
            colorStem(hourHidden1View, hourHidden1);
            String hiddenText = hourHidden1 + " " + shenText;
            hourHidden1View.setText(hiddenText);
        }
        String hourHidden2 = hourHidden[1];
        if (!hourHidden2.equals("0")) {
            String shenText = CalendarTables.tenGod(dayGan, hourHidden2);
            colorStem(hourHidden2View, hourHidden2);
            String hiddenText = hourHidden2 + " " + shenText;
            hourHidden2View.setText(hiddenText);
        }
        String hourHidden3 = hourHidden[2];
        if (!hourHidden3.equals("0")) {
            String shenText = CalendarTables.tenGod(dayGan, hourHidden3);
            colorStem(hourHidden3View, hourHidden3);
            String hiddenText = hourHidden3 + " " + shenText;
            hourHidden3View.setText(hiddenText);
        }
        String hourHidden4 = hourHidden[3];
        TextView hourLastView;
        int hourLastVisibility;
        if (!hourHidden4.equals("0")) {
            String shenText = CalendarTables.tenGod(dayGan, hourHidden4);
            colorStem(hourHidden4View, hourHidden4);
            String hiddenText = hourHidden4 + " " + shenText;
            hourHidden4View.setText(hiddenText);
            hourLastView = hourHidden4View;
            hourLastVisibility = View.VISIBLE;
        } else {
            hourLastView = hourHidden4View;
            hourLastVisibility = View.GONE;
        }
        hourLastView.setVisibility(hourLastVisibility);

        // 日柱空亡
        String dayVoid = CalendarTables.voidBranches(AdConfig.dayPillar);
        if (dayVoid != null) {
            TextHelper.setJoinedText("[", dayVoid, "空]", voidLabelView);
            voidLabelView.setTextColor(Color.rgb(230, 10, 10));
            TextHelper.setJoinedText("[", dayVoid, "空]", altVoidLabelView);
            altVoidLabelView.setTextColor(Color.rgb(230, 10, 10));
        }

        // 晚子时标记
        if (AdConfig.lateZiEnabled && hourZhi.equals("子") && AdConfig.solarHour == 23) {
            TextView lateZiView;
            String lateZiText;
            if (!AppSettings.ziHourRule.equals("mpzwz24") && !AppSettings.ziHourRule.equals("mpzwz2340")) {
                lateZiLabelView.setText("[晚子时]");
                lateZiView = altLateZiLabelView;
                lateZiText = "[晚子时]";
            } else {
                lateZiLabelView.setText("[盲晚子]");
                lateZiView = altLateZiLabelView;
                lateZiText = "[盲晚子]";
            }
            lateZiView.setText(lateZiText);
            lateZiLabelView.setTextColor(Color.rgb(230, 10, 10));
            altLateZiLabelView.setTextColor(Color.rgb(230, 10, 10));
        }

        // 另一组四柱显示
        altYearStemView.setText(yearGan);
        altYearBranchView.setText(yearZhi);
        altYearStemView.getPaint().setFakeBoldText(true);
        altYearBranchView.getPaint().setFakeBoldText(true);
        colorStem(altYearStemView, yearGan);
        colorBranch(altYearBranchView, yearZhi);
        altMonthStemView.setText(monthGan);
        altMonthBranchView.setText(monthZhi);
        altMonthStemView.getPaint().setFakeBoldText(true);
        altMonthBranchView.getPaint().setFakeBoldText(true);
        colorStem(altMonthStemView, monthGan);
        colorBranch(altMonthBranchView, monthZhi);
        altDayStemView.setText(dayGan);
        altDayBranchView.setText(dayZhi);
        altDayStemView.getPaint().setFakeBoldText(true);
        altDayBranchView.getPaint().setFakeBoldText(true);
        colorStem(altDayStemView, dayGan);
        colorBranch(altDayBranchView, dayZhi);
        altHourStemView.setText(hourGan);
        altHourBranchView.setText(hourZhi);
        altHourStemView.getPaint().setFakeBoldText(true);
        altHourBranchView.getPaint().setFakeBoldText(true);
        colorStem(altHourStemView, hourGan);
        colorBranch(altHourBranchView, hourZhi);
        if (AdConfig.hourUnknown) {
            hourTenGodView.setText("");
            hourStemView.setText("");
            hourBranchView.setText("");
        }
        hourStemView.getPaint().setFakeBoldText(true);
        hourBranchView.getPaint().setFakeBoldText(true);
        colorStem(hourStemView, hourGan);
        colorBranch(hourBranchView, hourZhi);

        // 纳音
        String yearNayin = CalendarTables.naYin(AdConfig.yearPillar);
        yearNaYinView.setText(yearNayin);
        String monthNayin = CalendarTables.naYin(AdConfig.monthPillar);
        this.monthNaYinView.setText(monthNayin);
        String dayNayin = CalendarTables.naYin(AdConfig.dayPillar);
        dayNaYinView.setText(dayNayin);
        String hourNayin = CalendarTables.naYin(AdConfig.hourPillar);
        hourNaYinView.setText(hourNayin);
        // The na-yin is still computed for an unknown hour, but its text is then blanked.
        if (AdConfig.hourUnknown) {
            hourNaYinView.setText("");
        }

        // 十二长生
        yearStageView.setText(yearChangSheng);
        monthStageView.setText(monthChangSheng);
        dayStageView.setText(dayChangSheng);
        hourStageView.setText(hourChangSheng);
        // These stages rate each pillar's own stem against its own branch, taken from bz rather
        // than AdConfig.
        String yearSelfStage = CalendarTables.growthStage(this.bz.yearPillar.substring(0, 1), this.bz.yearPillar.substring(1, 2));
        String monthSelfStage = CalendarTables.growthStage(this.bz.monthPillar.substring(0, 1), this.bz.monthPillar.substring(1, 2));
        String daySelfStage = CalendarTables.growthStage(this.bz.dayPillar.substring(0, 1), this.bz.dayPillar.substring(1, 2));
        String hourSelfStage = CalendarTables.growthStage(this.bz.hourPillar.substring(0, 1), this.bz.hourPillar.substring(1, 2));
        yearSelfStageView.setText(yearSelfStage);
        monthSelfStageView.setText(monthSelfStage);
        daySelfStageView.setText(daySelfStage);
        hourSelfStageView.setText(hourSelfStage);

        // 各柱空亡
        String yearVoid = CalendarTables.voidBranches(this.bz.yearPillar);
        String monthVoid = CalendarTables.voidBranches(this.bz.monthPillar);
        String dayVoidOfPillar = CalendarTables.voidBranches(this.bz.dayPillar);
        String hourVoid = CalendarTables.voidBranches(this.bz.hourPillar);
        yearVoidView.setText(yearVoid);
        monthVoidView.setText(monthVoid);
        dayVoidView.setText(dayVoidOfPillar);
        hourVoidView.setText(hourVoid);
        refreshDetails();
        taiYuanView.setText(this.bz.taiYuan + " (" + CalendarTables.naYin(this.bz.taiYuan) + ")");
        mingGongView.setText(this.bz.mingGong + " (" + CalendarTables.naYin(this.bz.mingGong) + ")");
        shenGongView.setText(this.bz.shenGong + " (" + CalendarTables.naYin(this.bz.shenGong) + ")");
        almanacWordView.setText(trueSolarTimeString);
        // These static fields are overwritten on every render, so any later reader sees the chart
        // rendered last.
        LunarCalendar chart = this.bz;
        PillarCalculator.taiYuan = chart.taiYuan;
        PillarCalculator.mingGong = chart.mingGong;
        PillarCalculator.shenGong = chart.shenGong;
        String gua = GuaTable.lookup(chart.guaKey, chart.gender);
        String guaText = TextHelper.newBuilderJoined(gua, "(").append(GuaTable.describe(gua)).append(")").toString();
        String branchRelation = CalendarTables.branchRelation(this.bz.dayPillar.substring(1, 2), this.bz.yearPillar.substring(1, 2));
        String cycleName = CalendarTables.cycleName(this.bz.cycleIndex);
        guaView.setText(guaText);
        branchRelationView.setText(branchRelation);
        cycleNameView.setText(cycleName);
        LinearLayout rowLayout;
        int rowVisibility;
        // For years up to 1901 the extra row is hidden without being filled. Otherwise it is
        // filled, and shown only when showExtraRow is set. If it is not set, the row keeps its
        // layout visibility.
        if (AdConfig.solarYear <= 1901) {
            rowLayout = this.extraRowLayout;
            rowVisibility = View.GONE;
            rowLayout.setVisibility(rowVisibility);
        } else {
            fillExtraRow(extraCell1View, extraCell2View, extraCell3View, extraCell4View);
            if (AppSettings.showExtraRow) {
                rowLayout = this.extraRowLayout;
                rowVisibility = View.VISIBLE;
                rowLayout.setVisibility(rowVisibility);
            }
        }
        // extraNote() must not return null. An empty note hides the whole note layout.
        String note = extraNote();
        if (note.length() > 0) {
            noteView.setText(note);
        } else {
            noteLayout.setVisibility(View.GONE);
        }
        LunarCalendar chart1 = this.bz;
        String pillarHint = CalendarTables.pillarHint(chart1.yearPillar, chart1.monthPillar.substring(1, 2));
        String branchHint = CalendarTables.branchHint(this.bz.monthPillar.substring(1, 2));
        // The hint appears only when both parts are non-empty. Otherwise its layout is hidden.
        if (pillarHint.length() > 0 && branchHint.length() > 0) {
            TextHelper.setJoinedText(pillarHint, ",", branchHint, hintView);
        } else {
            hintLayout.setVisibility(View.GONE);
        }

        // 神煞
        yearShenShaLabel = (TextView) findViewById(R.id.bz_show_form_lab5_tv);
        monthShenShaLabel = (TextView) findViewById(R.id.bz_show_form_lab6_tv);
        dayShenShaLabel = (TextView) findViewById(R.id.bz_show_form_lab7_tv);
        hourShenShaLabel = (TextView) findViewById(R.id.bz_show_form_lab8_tv);
        guanKaLabel = (TextView) findViewById(R.id.bz_show_form_lab_guankou_tv);
        otherShenShaLabel = (TextView) findViewById(R.id.bz_show_form_lab_otherss_tv);
        LunarCalendar chart2 = this.bz;
        ShenShaCalculator shenShaCalc = new ShenShaCalculator(chart2.gender, chart2.yearPillar, chart2.monthPillar, chart2.dayPillar, chart2.hourPillar, chart2.mingGong, this);
        String yearShenShaText;
        String monthShenShaText;
        String dayShenShaText;
        String otherShenShaText;
        String hourShenShaText;
        String guanKaText;
        // Simple mode reuses the year, month and day rows for lucky gods, unlucky gods and 关卡, and
        // it relabels them. The hour, guanKa and other texts stay empty, so the checks below hide
        // those rows. With showGuanKa off, the day row is hidden because it holds 关卡 in this mode.
        if (AppSettings.simpleShenSha) {
            yearShenShaText = shenShaCalc.luckyGods(false);
            monthShenShaText = shenShaCalc.unluckyGods(false);
            dayShenShaText = shenShaCalc.guanKa(false);
            yearShenShaLabel.setText("吉神: ");
            monthShenShaLabel.setText("凶煞: ");
            dayShenShaLabel.setText("关卡: ");
            if (!AppSettings.showGuanKa) {
                dayShenShaLabel.setVisibility(View.GONE);
                dayShenShaView.setVisibility(View.GONE);
            }
            otherShenShaText = "";
            hourShenShaText = "";
            guanKaText = "";
        } else {
            yearShenShaText = shenShaCalc.yearShenSha(false);
            monthShenShaText = shenShaCalc.monthShenSha(false);
            dayShenShaText = shenShaCalc.dayShenSha(false);
            hourShenShaText = shenShaCalc.hourShenSha(false);
            guanKaText = shenShaCalc.guanKa(false);
            otherShenShaText = shenShaCalc.otherShenSha(false);
            if (!AppSettings.showGuanKa) {
                guanKaLabel.setVisibility(View.GONE);
                guanKaView.setVisibility(View.GONE);
            }
        }
        yearShenShaView.setText(yearShenShaText);
        monthShenShaView.setText(monthShenShaText);
        dayShenShaView.setText(dayShenShaText);
        hourShenShaView.setText(hourShenShaText);
        guanKaView.setText(guanKaText);
        otherShenShaView.setText(otherShenShaText);
        yearShenShaView.setTextColor(Color.rgb(240, 10, 10));
        monthShenShaView.setTextColor(Color.rgb(240, 10, 10));
        dayShenShaView.setTextColor(Color.rgb(240, 10, 10));
        hourShenShaView.setTextColor(Color.rgb(240, 10, 10));
        guanKaView.setTextColor(Color.rgb(240, 10, 10));
        otherShenShaView.setTextColor(Color.rgb(240, 10, 10));
        // A null or empty text hides both the row and its label. The hour row is also hidden
        // whenever the hour is unknown.
        if (yearShenShaText == null || yearShenShaText.length() < 1) {
            yearShenShaView.setVisibility(View.GONE);
            yearShenShaLabel.setVisibility(View.GONE);
        }
        if (monthShenShaText == null || monthShenShaText.length() < 1) {
            monthShenShaView.setVisibility(View.GONE);
            monthShenShaLabel.setVisibility(View.GONE);
        }
        if (dayShenShaText == null || dayShenShaText.length() < 1) {
            dayShenShaView.setVisibility(View.GONE);
            dayShenShaLabel.setVisibility(View.GONE);
        }
        if (hourShenShaText == null || hourShenShaText.length() < 1 || AdConfig.hourUnknown) {
            hourShenShaView.setVisibility(View.GONE);
            hourShenShaLabel.setVisibility(View.GONE);
        }
        if (guanKaText == null || guanKaText.length() < 1) {
            guanKaView.setVisibility(View.GONE);
            guanKaLabel.setVisibility(View.GONE);
        }
        if (otherShenShaText == null || otherShenShaText.length() < 1) {
            otherShenShaView.setVisibility(View.GONE);
            otherShenShaLabel.setVisibility(View.GONE);
        }

        // 起运信息
        TextView luckView;
        StringBuilder luckBuilder;
        String luckSuffix;
        // "as_simple" and "as_sr" both show the age-based start and differ only in the suffix.
        // "as_lj" uses the cumulative text. Any other value uses the plain start text.
        if (AppSettings.ageMode.equals("as_simple")) {
            luckView = luckStartView;
            luckBuilder = new StringBuilder();
            luckBuilder.append(luckStartAgeText());
            luckSuffix = " (按岁简化)";
            luckView.setText(luckBuilder.append(luckSuffix).toString());
            showAgeLuckDetail();
        } else if (!AppSettings.ageMode.equals("as_sr")) {
            String luckText;
            if (AppSettings.ageMode.equals("as_lj")) {
                luckText = luckStartCumulativeText();
            } else {
                luckText = luckStartText();
            }
            String prefix;
            // An empty start text hides its view and changes the prefix from "即每逢" to "约每逢". Both
            // prefixes are 3 characters, so the span offsets below still match.
            if (luckText.length() > 0) {
                String displayText = AppSettings.ageMode.equals("as_lj") ? TextHelper.concat2(luckText, " (按岁累加)") : luckText;
                luckStartView.setText(displayText);
                prefix = "即每逢";
            } else {
                luckStartView.setVisibility(View.GONE);
                prefix = "约每逢";
            }
            // The day offset is shown 1-based, so 0 prints as "1".
            String dayOffsetText = TextHelper.newBuilderFrom("").append(this.bz.luckStartDayOffset() + 1).toString();
            String yearsText = this.bz.luckStartYears();
            String startTerm = this.bz.luckStartTerm();
            String detail = TextHelper.appendString(TextHelper.newBuilderFromParts(prefix, yearsText, "年", startTerm, "后第"), dayOffsetText,
                    "日交脱大运");
            // This short form is stored on the activity and is not shown here.
            qiyunStr = TextHelper.concat4(startTerm, "后", dayOffsetText, "日交运");
            // These offsets index into detail, which is prefix + years + "年" + term + "后第" + day +
            // "日交脱大运". They hold only if the parts are joined with no separators. Example: prefix
            // "即每逢" (3), years "7", term "惊蛰", day "15" give red 3..4, green 5..7 and red 9..11.
            int yearsStart = prefix.length();
            int yearsEnd = yearsText.length() + yearsStart;
            int termStart = yearsEnd + 1;
            int termEnd = startTerm.length() + termStart;
            int offsetStart = termEnd + 2;
            int offsetEnd = dayOffsetText.length() + offsetStart;
            SpannableStringBuilder detailBuilder = new SpannableStringBuilder(detail);
            if (!AppSettings.plainStyle) {
                detailBuilder.setSpan(new ForegroundColorSpan(Color.rgb(240, 10, 10)), yearsStart, yearsEnd, 34);
                detailBuilder.setSpan(new ForegroundColorSpan(Color.rgb(34, 180, 100)), termStart, termEnd, 34);
                detailBuilder.setSpan(new ForegroundColorSpan(Color.rgb(240, 10, 10)), offsetStart, offsetEnd, 34);
            }
            luckDetailView.setText(detailBuilder);
        } else {
            luckView = luckStartView;
            luckBuilder = new StringBuilder();
            luckBuilder.append(luckStartAgeText());
            luckSuffix = " (按岁舍入)";
            luckView.setText(luckBuilder.append(luckSuffix).toString());
            showAgeLuckDetail();
        }

        // 当前大运
        String currentLuck = this.bz.currentLuckName();
        int currentLuckIndex = this.bz.currentLuckIndex();
        // The current luck is shown only when both the name and a non-negative index are present.
        // When bDefaultTime is set, it is hidden regardless of these checks.
        if (currentLuck != null && currentLuckIndex >= 0) {
            currentLuckLabelView.setText(",当前: ");
            currentLuckView.setText(currentLuck);
        }
        Log.v("test", TextHelper.newBuilderFrom("bz.bDefaultTime ").append(this.bz.bDefaultTime).toString());
        if (this.bz.bDefaultTime) {
            currentLuckLabelView.setVisibility(View.GONE);
            currentLuckView.setVisibility(View.GONE);
        }
        lga = new LuckGdAdapter(this, this.bz);
        // The grid gets one more column than luckColumnCount() reports.
        luckGrid.setNumColumns(this.bz.luckColumnCount() + 1);
        luckGrid.setAdapter(lga);
    }
}
