package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chart.view.CharAnalyzer;
import app.chart.view.SelectionState;
import app.hints.AppSettings;
import app.hints.ZodiacConfig;
import app.ui.handlers.AdConfig;
import app.ui.listeners.CalendarTables;
import app.ui.listeners.FlowYearAdapter;
import app.ui.listeners.ItemListHolder;
import app.ui.listeners.LuckAdapter;
import app.ui.listeners.LunarCalendar;
import app.util.TextHelper;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that shows a chart and its flow-year details. The view fields start as null, and
 * showBazi uses them without null checks, so they must all be bound before it is called.
 */
public class BzShowForm extends Activity {
    public TextView titleView = null;
    public ImageView iconView = null;
    public TextView cutImgTitle = null;
    public TextView caption = null;
    public RelativeLayout contentLayout = null;
    public RelativeLayout analysisLayout = null;
    public TextView bzTextL = null;
    public TextView combinedPillar1Tv = null;

    public TextView bzTextR = null;
    public TextView bzTextS = null;
    public TextView bzTextT = null;
    public TextView authorView = null;
    public TextView dayTitleText = null;

    public TextView monthBranchText = null;
    public TextView monthHidden1Text = null;
    public TextView monthHidden3Text = null;
    public TextView monthHidden4Text = null;

    public TextView categoryView = null;
    public TextView dayBranchText = null;
    public TextView dayHidden1Text = null;
    public TextView dayHidden2Text = null;
    public TextView dayHidden3Text = null;
    public TextView dayHidden4Text = null;
    public TextView combinedPillar4Tv = null;
    public TextView hourStemText = null;
    public TextView hourHidden2Text = null;
    public LinearLayout baziLayout = null;
    public LinearLayout dayRowLayout = null;
    public TextView monthStemBigText = null;
    public TextView dayStemBigText = null;
    public TextView hourStemBigText = null;
    public TextView monthBranchBigText = null;
    public TextView dayBranchBigText = null;
    public TextView emptyNoteText2 = null;
    public TextView pillarView4 = null;
    public LinearLayout footerSection = null;
    public TextView bzTextLa = null;
    public TextView bzTextMa = null;
    public TextView bzTextNa = null;
    public LinearLayout extraSection = null;
    public TextView flowYearGanText = null;
    public TextView flowYearZhiText = null;

    public TextView firstCharView2 = null;
    public TextView currentFlowYearNoteText = null;

    public TextView liuYearGanShishenText = null;
    public LunarCalendar baziData = null;
    public TextView liuYearZyNoteText = null;
    /**
     * One analyzer per form, reused by every showBazi call. Its pillars and flow fields are
     * overwritten at the start of each call.
     */
    public CharAnalyzer analyzer = new CharAnalyzer();
    public TextView cell1Top = null;
    public TextView cell2Top = null;
    public TextView cell3Top = null;
    public TextView cell4Top = null;
    public TextView cell1Bottom = null;
    public TextView cell2Bottom = null;
    public TextView cell3Bottom = null;
    public TextView cell4Bottom = null;
    public TextView customLiuYearText = null;
    public FlowYearAdapter listAdapter = null;
    public LuckAdapter  maAdapter = null;
    /**
     * Starts as an empty list rather than null. selectListItem still checks for null before
     * indexing into it.
     */
    public List<ItemListHolder> flowYears = new ArrayList<ItemListHolder>();
    public TextView footerText = null;
    public TextView liuYearZzTv = null;

    /**
     * Fills the flow-year views for a stem-branch pair such as "甲子". The string must have at least
     * two characters, otherwise substring throws StringIndexOutOfBoundsException. Only the first
     * two characters are split into stem and branch, but the full string is shown in
     * currentFlowYearNoteText. AdConfig.dayMaster and the four AdConfig pillars must be set first.
     */
    public final void showBazi(String zodiac) {
        // 分解传入的干支字符串（格式为：天干 + 地支），
        // 例如：若 zodiac 为 "甲子"，则分解后 gan = "甲"，zhi = "子"
        String gan = zodiac.substring(0, 1); // 干：如「甲」
        String zhi = zodiac.substring(1, 2); // 支：如「子」

        // 设置流年干支文本框
        flowYearGanText.setText(gan);
        flowYearZhiText.setText(zhi);

        // 根据日主与流年天干获取十神，并显示在辅助文本上
        String ganShengShen = CalendarTables.tenGod(AdConfig.dayMaster, gan);
        liuYearGanShishenText.setText(ganShengShen);

        // 设置干和支的颜色
        setStemColor(flowYearGanText, gan);
        setBranchColor(flowYearZhiText, zhi);
        flowYearGanText.getPaint().setFakeBoldText(true);
        flowYearZhiText.getPaint().setFakeBoldText(true);
        currentFlowYearNoteText.setText(zodiac);

        // The pillars and the flow stem and branch are all assigned before prepare() runs. Any new
        // input should also go ahead of that call.
        analyzer.setPillars(
                AdConfig.yearPillar,
                AdConfig.monthPillar,
                AdConfig.dayPillar,
                AdConfig.hourPillar
        );
        analyzer.flowStem = gan;
        analyzer.flowBranch = zhi;
        analyzer.prepare();

        // Every check below only sets SelectionState flags to true and never clears one, so this
        // call is placed before the first check.
        SelectionState.resetFirstGroup();
        // Notes are added in a fixed order: pillar clash, pillar combination, branch punishments,
        // the two three-punishment groups, three-meetings, three-combinations, then six, half,
        // stem and hidden combinations, and finally clash, break and harm. Reordering these blocks
        // reorders the lines shown to the user.
        CharAnalyzer.Joiner notes = analyzer.new Joiner("\n");
        // Flags by category: clashes raise horizontalFlag, combinations and meetings raise
        // fixedFlag, punishments and break raise visionFlag, and harm raises fourthFlag. Keep this
        // mapping when adding a check. An empty note adds nothing and leaves its flag untouched.
        String ganPairing  =  analyzer.pillarClashNote(analyzer.flowStem, analyzer.flowBranch);
        if (ganPairing .length() > 0) {
            notes.add(ganPairing);
            SelectionState.horizontalFlag = true;
        }

        String pairing  = analyzer.pillarCombineNote(analyzer.flowStem, analyzer.flowBranch);
        if (pairing .length() > 0) {
            notes.add(pairing );
            SelectionState.fixedFlag = true;
        }
        String triad = analyzer.branchPunishmentNote(analyzer.flowBranch);
        if (triad.length() > 0) {
            notes.add(triad);
            SelectionState.visionFlag = true;
        }
        String triple = analyzer.pairPunishmentNote(analyzer.flowBranch);
        if (triple.length() > 0) {
            notes.add(triple);
            SelectionState.visionFlag = true;
        }
        // The luck branch is read only after prepare(). Each group below tests the flow branch and
        // luck branch together with one natal branch (year, month, day, hour). The note names both
        // branches and the natal pillar, e.g. flow 戌 with luck 未 against the year pillar gives a
        // note starting "支戌和大运支未、年支".
        final String gAtLoss = analyzer.luckBranch;
        final String lAtLoss = analyzer.flowBranch;

        // 依次判断流年支、大运支与年、月、日、时支是否构成丑戌未三刑，
        // 满足条件的提示（用 TextHelper.concat5 构造）加入结果

        CharAnalyzer.Joiner result = TextHelper.newH4Entry(analyzer,
                analyzer.isChouXuWeiPunishment(
                        analyzer.yearBranch,
                        gAtLoss,
                        lAtLoss
                )
                        ? TextHelper.concat5("支",lAtLoss,"和大运支",gAtLoss,"、年支丑戌未三刑")
                        : "",

                analyzer.isChouXuWeiPunishment(
                        analyzer.monthBranch,
                        gAtLoss,
                        lAtLoss
                )
                        ? TextHelper.concat5("支",lAtLoss,"和大运支",gAtLoss,"、月支丑戌未三刑")
                        : "",

                analyzer.isChouXuWeiPunishment(
                        analyzer.dayBranch,
                        gAtLoss,
                        lAtLoss
                )
                        ? TextHelper.concat5("支",lAtLoss,"和大运支",gAtLoss,"、日支丑戌未三刑")
                        : "",

                analyzer.isChouXuWeiPunishment(
                        analyzer.hourBranch,
                        gAtLoss,
                        lAtLoss
                )
                        ? TextHelper.concat5("支",lAtLoss,"和大运支",gAtLoss,"、时支丑戌未三刑")
                        : ""
        )
        ;

        // The four per-pillar results are combined into one entry, so this block adds at most one
        // note and one flag.
        String helperSb=result.text;
        if (helperSb.length() > 0) {
            notes.add(helperSb);
            SelectionState.visionFlag = true;
        }
        final String gAtFixed = analyzer.luckBranch;
        final String lAtFixed = analyzer.flowBranch;


        CharAnalyzer.Joiner entry = TextHelper.newH4Entry(analyzer,
                analyzer.isYinSiShenPunishment(
                        analyzer.yearBranch,
                        gAtFixed,
                        lAtFixed
                )
                        ? TextHelper.concat5("支",lAtFixed,"和大运支",gAtFixed,"、年支寅巳申三刑")
                        : "",
                analyzer.isYinSiShenPunishment(
                        analyzer.monthBranch,
                        gAtFixed,
                        lAtFixed
                )
                        ? TextHelper.concat5("支",lAtFixed,"和大运支",gAtFixed,"、月支寅巳申三刑")
                        : "",
                analyzer.isYinSiShenPunishment(
                        analyzer.dayBranch,
                        gAtFixed,
                        lAtFixed
                )
                        ? TextHelper.concat5("支",lAtFixed,"和大运支",gAtFixed,"、日支寅巳申三刑")
                        : "",
                analyzer.isYinSiShenPunishment(
                        analyzer.hourBranch,
                        gAtFixed,
                        lAtFixed
                )
                        ? TextHelper.concat5("支",lAtFixed,"和大运支",gAtFixed,"、时支寅巳申三刑")
                        : ""
        )
        ;
        String segment=entry.text;
        if (segment.length() > 0) {
            notes.add(segment);
            SelectionState.visionFlag = true;
        }

        final String gAtYear = analyzer.luckBranch;
        final String lAtYear = analyzer.flowBranch;

        // 三会：木、火、金、水依次加入 helperSb2
        CharAnalyzer.Joiner helperSb2 = analyzer.new Joiner("\n");

        // The year-pillar wood meeting is computed ahead of time. The month, day and hour checks
        // are inline, and all four end up in the same entry.
        String text = "";
        if (analyzer.isWoodMeeting(
                analyzer.yearBranch,
                gAtYear,
                lAtYear
        )) {
            text = TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtYear,"和大运支",gAtYear,"、年支"),"寅卯辰", "三会木");
        }
        CharAnalyzer.Joiner entry1 = TextHelper.newH4Entry(analyzer,
                text,
                analyzer.isWoodMeeting(
                        analyzer.monthBranch,
                        gAtYear,
                        lAtYear
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtYear,"和大运支",gAtYear,"、月支"),"寅卯辰", "三会木")
                        : "",
                analyzer.isWoodMeeting(
                        analyzer.dayBranch,
                        gAtYear,
                        lAtYear
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtYear,"和大运支",gAtYear,"、日支"),"寅卯辰","三会木")
                        : "",
                analyzer.isWoodMeeting(
                        analyzer.hourBranch,
                        gAtYear,
                        lAtYear
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtYear,"和大运支",gAtYear,"、时支"),"寅卯辰","三会木")
                        : ""
        )
        ;
        // The four meeting entries (wood, fire, metal, water) are collected first. The combined
        // text is checked only once, below, before it is added to notes.
        helperSb2.add(entry1.text);

        CharAnalyzer.Joiner entry2 = TextHelper.newH4Entry(analyzer,
                analyzer.isFireMeeting(
                        analyzer.yearBranch,
                        gAtYear,
                        lAtYear
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtYear,"和大运支",gAtYear,"、年支"),"巳午未","三会火")
                        : "",
                analyzer.isFireMeeting(
                        analyzer.monthBranch,
                        gAtYear,
                        lAtYear
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtYear,"和大运支",gAtYear,"、月支"),"巳午未","三会火")
                        : "",
                analyzer.isFireMeeting(
                        analyzer.dayBranch,
                        gAtYear,
                        lAtYear
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtYear,"和大运支",gAtYear,"、日支"),"巳午未","三会火")
                        : "",
                analyzer.isFireMeeting(
                        analyzer.hourBranch,
                        gAtYear,
                        lAtYear
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtYear,"和大运支",gAtYear,"、时支"),"巳午未","三会火")
                        : ""
        )
        ;
        helperSb2.add(entry2.text);

        CharAnalyzer.Joiner entry3 = TextHelper.newH4Entry(analyzer,
                analyzer.isMetalMeeting(
                        analyzer.yearBranch,
                        gAtYear,
                        lAtYear
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtYear,"和大运支",gAtYear,"、年支"),"申酉戌","三会金")
                        : "",
                analyzer.isMetalMeeting(
                        analyzer.monthBranch,
                        gAtYear,
                        lAtYear
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtYear,"和大运支",gAtYear,"、月支"),"申酉戌","三会金")
                        : "",
                analyzer.isMetalMeeting(
                        analyzer.dayBranch,
                        gAtYear,
                        lAtYear
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtYear,"和大运支",gAtYear,"、日支"),"申酉戌","三会金")
                        : "",
                analyzer.isMetalMeeting(
                        analyzer.hourBranch,
                        gAtYear,
                        lAtYear
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtYear,"和大运支",gAtYear,"、时支"),"申酉戌","三会金")
                        : ""
        )
        ;
        helperSb2.add(entry3.text);

        CharAnalyzer.Joiner entry4 = TextHelper.newH4Entry(analyzer,
                analyzer.isWaterMeeting(
                        analyzer.yearBranch,
                        gAtYear,
                        lAtYear
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtYear,"和大运支",gAtYear,"、年支"),"亥子丑","三会水")
                        : "",
                analyzer.isWaterMeeting(
                        analyzer.monthBranch,
                        gAtYear,
                        lAtYear
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtYear,"和大运支",gAtYear,"、月支"),"亥子丑","三会水")
                        : "",
                analyzer.isWaterMeeting(
                        analyzer.dayBranch,
                        gAtYear,
                        lAtYear
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtYear,"和大运支",gAtYear,"、日支"),"亥子丑","三会水")
                        : "",
                analyzer.isWaterMeeting(
                        analyzer.hourBranch,
                        gAtYear,
                        lAtYear
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtYear,"和大运支",gAtYear,"、时支"),"亥子丑","三会水")
                        : ""
        )
        ;
        helperSb2.add(entry4.text);
        String text6=helperSb2.text;

        if (text6.length() > 0) {
            notes.add(text6);
            SelectionState.fixedFlag = true;
        }
        final String gAtZhi = analyzer.luckBranch;
        final String lAtZhi = analyzer.flowBranch;

        // The per-pillar checks for wood and fire three-combinations are collected together with
        // triadNote results. The block is added as one note only when the joined text is
        // non-empty.
        CharAnalyzer.Joiner triSb = analyzer.new Joiner("\n");
        triSb.add(TextHelper.newH4Entry(analyzer,
                analyzer.isWoodTriad(
                        analyzer.yearBranch,
                        gAtZhi,
                        lAtZhi
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtZhi,"和大运支",gAtZhi,"、年支"),"亥卯未","三合木")
                        : "",
                analyzer.isWoodTriad(
                        analyzer.monthBranch,
                        gAtZhi,
                        lAtZhi
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtZhi,"和大运支",gAtZhi,"、月支"),"亥卯未","三合木")
                        : "",
                analyzer.isWoodTriad(
                        analyzer.dayBranch,
                        gAtZhi,
                        lAtZhi
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtZhi,"和大运支",gAtZhi,"、日支"),"亥卯未","三合木")
                        : "",
                analyzer.isWoodTriad(
                        analyzer.hourBranch
                        ,gAtZhi,
                        lAtZhi
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtZhi,"和大运支",gAtZhi,"、时支"),"亥卯未","三合木")
                        : ""
        ).text
        );

        triSb.add(TextHelper.newH4Entry(analyzer,
                analyzer.isFireTriad(analyzer.yearBranch, gAtZhi, lAtZhi)
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtZhi,"和大运支",gAtZhi,"、年支"),"寅午戌","三合火")
                        : "",
                analyzer.isFireTriad(analyzer.monthBranch, gAtZhi, lAtZhi)
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtZhi,"和大运支",gAtZhi,"、月支"),"寅午戌","三合火")
                        : "",
                analyzer.isFireTriad(analyzer.dayBranch, gAtZhi, lAtZhi)
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtZhi,"和大运支",gAtZhi,"、日支"),"寅午戌","三合火")
                        : "",
                analyzer.isFireTriad(analyzer.hourBranch, gAtZhi, lAtZhi)
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtZhi,"和大运支",gAtZhi,"、时支"),"寅午戌","三合火")
                        : ""
        ).text
        );
        triSb.add(analyzer.triadNote(gAtZhi, lAtZhi));
        triSb.add(analyzer.triadNote(gAtZhi, lAtZhi));
        final String text7=triSb.text;
        if (text7.length() > 0) {
            notes.add(text7);
            SelectionState.fixedFlag = true;

        }

        String sixCombination = analyzer.sixCombinationNote(analyzer.flowBranch);
        if (sixCombination.length() > 0) {
            notes.add(sixCombination);
            SelectionState.fixedFlag = true;
        }
        String tmp = analyzer.halfCombinationNote(analyzer.flowBranch);
        if (tmp.length() > 0) {
            notes.add(tmp);
            SelectionState.fixedFlag = true;
        }
        final String stemCombination = analyzer.stemCombinationNote(analyzer.flowStem);
        if (stemCombination.length() > 0) {
            notes.add(stemCombination);
            SelectionState.fixedFlag = true;
        }
        final String hiddenCombination = analyzer.hiddenCombinationNote(analyzer.flowBranch);
        if (hiddenCombination.length() > 0) {
            notes.add(hiddenCombination);
            SelectionState.fixedFlag = true;
        }
        final String branchClash = analyzer.branchClashNote(analyzer.flowBranch);
        if (branchClash.length() > 0) {
            notes.add(branchClash);
            SelectionState.horizontalFlag = true;
        }

        final String branchBreak = analyzer.branchBreakNote(analyzer.flowBranch);
        if (branchBreak.length() > 0) {
            notes.add(branchBreak);
            SelectionState.visionFlag = true;
        }
        final String branchHarm = analyzer.branchHarmNote(analyzer.flowBranch);
        if (branchHarm.length() > 0) {
            notes.add(branchHarm);
            SelectionState.fourthFlag = true;
        }
        final String selectNames = notes.text;
        SelectionState.selectedName = selectNames;
        // Trimmed text decides both the length test and what is displayed, so whitespace-only
        // notes count as empty. An empty result hides the view instead of showing blank text.
        int textLenth = selectNames.trim().length();
        if (textLenth > 0) {
            liuYearZyNoteText.setText(selectNames.trim());
        }
        else {

            liuYearZyNoteText.setVisibility(View.GONE);

        }


        // The slots are read at indexes 0 to 3, so getBranchValues must return at least four
        // entries for any branch. A slot holding "0" is treated as empty and gets no ten-god
        // lookup.
        String[] zodiacArray = ZodiacConfig.getBranchValues(zhi);
        String riZhu=AdConfig.dayMaster;
        // This view is only ever made visible here, and only when the configured values differ
        // from the standard hidden stems for the branch. This method never hides it.
        if (!ZodiacConfig.sameValues(zodiacArray, CalendarTables.hiddenStems(zhi))) {
            customLiuYearText.setVisibility(View.VISIBLE);
        }
        // Cells 1 to 3 are cleared so text from an earlier call does not remain when a slot is
        // "0". Cells 1 and 2 stay in place with blank text, while cells 3 and 4 are hidden
        // instead.
        cell1Top.setText("");cell1Bottom.setText("");
        cell2Top.setText("");cell2Bottom.setText("");
        cell3Top.setText("");cell3Bottom.setText("");

        String cell1 = zodiacArray[0];
        if (!cell1.equals("0")) {
            String gan3 = CalendarTables.tenGod(riZhu, cell1);
            String ganShishen = shortTenGod(gan3);
            setStemColor(cell1Top, cell1);
            setStemColor(cell1Bottom, cell1);
            cell1Top.setText(cell1);
            cell1Bottom.setText(ganShishen);
        }
        String cell2 = zodiacArray[1];
        if (!cell2.equals("0")) {
              String gan4 = CalendarTables.tenGod(riZhu, cell2);
            String ganShishen = shortTenGod(gan4);
            setStemColor(cell2Top, cell2);
            setStemColor(cell2Bottom, cell2);
            cell2Top.setText(cell2);
            cell2Bottom.setText(ganShishen);
        }
        String cell3 = zodiacArray[2];
        if (!cell3.equals("0")) {
             String sect = CalendarTables.tenGod(riZhu, cell3);
            String ganShishen = shortTenGod(sect);
            setStemColor(cell3Top, cell3);
            setStemColor(cell3Bottom, cell3);
            cell3Top.setText(cell3);
            cell3Bottom.setText(ganShishen);
        } else {
            cell3Top.setVisibility(View.GONE);
            cell3Bottom.setVisibility(View.GONE);
        }
        // Unlike cell 3, cell 4 is set visible again when it has a value, so it can reappear after
        // an earlier call hid it.
        String cell4 = zodiacArray[3];
        if (!cell4.equals("0")) {
             String sect = CalendarTables.tenGod(riZhu, cell4);
            String ganShishen = shortTenGod(sect);
            setStemColor(cell4Top, cell4);
            setStemColor(cell4Bottom, cell4);
            cell4Top.setText(cell4);
            cell4Bottom.setText(ganShishen);
            cell4Top.setVisibility(View.VISIBLE);
            cell4Bottom.setVisibility(View.VISIBLE);
        } else {
            cell4Top.setVisibility(View.GONE);
            cell4Bottom.setVisibility(View.GONE);
        }
         // With the setting on, this shows the life stage of the flow stem on the flow branch. The
         // footer below always shows the day master's stage on the same branch.
         if (AppSettings.showzizuo) {
            String sect = CalendarTables.lifeStage(gan, zhi);
            liuYearZzTv.setText(sect);
            liuYearZzTv.setVisibility(View.VISIBLE);
        } else {
            liuYearZzTv.setVisibility(View.GONE); // 如果不显示，则完全隐藏
        }
        String sect = CalendarTables.lifeStage(riZhu, zhi);
        footerText.setText(sect);
    }


    /**
     * Marks exactly one flow year as loaded and clears all the others. If the index is out of
     * range or the list is null, the selection is left unchanged, but the adapter is still
     * notified, so listAdapter must be non-null.
     */
    public final void selectListItem(int which) {
        if (flowYears != null && which < flowYears.size() && which >= 0) {
            for (int i = 0; i < flowYears.size(); i++) {
                flowYears.get(i).loaded = false;
            }
            flowYears.get(which).loaded = true;

        }
        listAdapter.notifyDataSetChanged();
        listAdapter.notifyDataSetInvalidated();
    }

    /**
     * Same selection rule for luck entries. baziData and maAdapter must be non-null, because
     * entries is read through baziData and the adapter is notified even when the index is out of
     * range.
     */
    public final void selectMaItem(int which) {
        if (baziData.entries != null && which < baziData.entries.size() && which >= 0) {
            for (int i = 0; i < baziData.entries.size(); i++) {
                baziData.entries.get(i).selected = false;
            }
            baziData.entries.get(which).selected = true;

        }
        maAdapter.notifyDataSetChanged();
    }


    /**
     * A static nested class holding only a weak reference, so queued messages do not keep a
     * finished activity alive.
     */
    static class FormHandler extends Handler {
        public WeakReference<BzShowForm> activityRef;

        public FormHandler(BzShowForm activity) {
            // 使用弱引用持有 Activity 实例
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // 在处理消息前检查 Activity 是否还存活
            BzShowForm activity = activityRef.get();
            // The activity may already be collected when a delayed message arrives. In that case
            // the message is logged and dropped without touching any views.
            if (activity == null) {
                // 如果 Activity 已被回收，不需要进行UI操作，直接返回
                Log.v("mds", "Activity WeakReference fail");
                return;
            }
            int messageWhat = msg.what;
            // Only these two message codes are handled. Any other code falls through and is passed
            // to the base Handler unchanged.
            switch (messageWhat) {
                case 1000111:
                    saveHistory(activity);
                    break;
                case 1000222:
                    onResetMessage(activity);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
    public static void onResetMessage(BzShowForm activity) {
        activity.showInputError();
    }

    /**
     * Static pass-throughs that forward to the instance method of the same name with no checks of
     * their own. A null form throws NullPointerException.
     */
    public static void accessOpenMingGongNote(BzShowForm form) {
        form.openMingGongNote();
    }

    public static void accessShowShareCaseDialog(BzShowForm form) {
        form.showShareCaseDialog();
    }

    public static void accessShowOptions(BzShowForm form) {
        form.showOptions();
    }

    public static void accessOpenAppSettings(BzShowForm form) {
        form.openAppSettings();
    }

    public static void accessRestartActivity(BzShowForm form) {
        form.restartActivity();
    }

    public static void accessShowStorageDeniedToast(BzShowForm form) {
        form.showStorageDeniedToast();
    }

    public static void accessToggleView(BzShowForm form) {
        form.toggleView();
    }

    public static void accessOpenCgShow(BzShowForm form) {
        form.openCgShow();
    }

    public static void accessRefreshDisplay(BzShowForm form) {
        form.refreshDisplay();
    }

    public static void accessShowDetails(BzShowForm form) {
        form.showDetails();
    }

    public static void accessChangeMode(BzShowForm form, int i) {
        form.changeMode(i);
    }

    public static void accessHandleText(BzShowForm form, String s) {
        form.handleText(s);
    }

    public static void accessOpenCalendar(BzShowForm form) {
        form.openCalendar();
    }

    public static void accessOpenPreviousPage(BzShowForm form) {
        form.openPreviousPage();
    }

    public static void accessShareArticle(BzShowForm form) {
        form.shareArticle();
    }

    public static void accessSelectTab(BzShowForm form, int i) {
        form.selectTab(i);
    }

    public static void accessCopyBaziInfo(BzShowForm form) {
        form.copyBaziInfo();
    }

    public static void accessUpdateLayout(BzShowForm form) {
        form.updateLayout();
    }

    public static void accessOpenRenYuanSiLingNote(BzShowForm form) {
        form.openRenYuanSiLingNote();
    }

    public static void accessShowAnalysisMode(BzShowForm form) {
        form.showAnalysisMode();
    }

    public static void accessOpenNextPage(BzShowForm form) {
        form.openNextPage();
    }

    public static void accessOpenSettings(BzShowForm form) {
        form.openSettings();
    }

    public static void accessOpenCeSuanNote(BzShowForm form) {
        form.openCeSuanNote();
    }

    public static void accessSetRightPermissionOn(BzShowForm form) {
        form.setRightPermissionOn();
    }

    public static void accessSetLeftPermissionOn(BzShowForm form) {
        form.setLeftPermissionOn();
    }

    public static void accessCloseForm(BzShowForm form) {
        form.closeForm();
    }

    public static void accessSetModeAndRefresh(BzShowForm form) {
        form.setModeAndRefresh();
    }

    public static void accessShowMoreActions(BzShowForm form) {
        form.showMoreActions();
    }

}
