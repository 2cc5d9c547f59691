package app.pay;

import app.ui.handlers.AdConfig;

/**
 * The analysis being ordered or read, shared by the analysis screens (测算). One name each: the
 * chart is birthYear..birthMinute, sex and uname (taken from AdConfig by reset()); the order
 * number is csNo; how a result screen gets its result is analysisMode: "gm" a paid order, "old" an
 * order from "我的测算", "sample" the sample, "" computed from the birth data.
 */
public class SpaceAnalysis {
    public static String analysisMode = "";
    public static String csNo = "";
    /** The analysis key (LuckTypeLabels.FX_*_KEY) of the order. */
    public static String csType = "";
    public static String csPattern = "";
    public static String uname = "";
    public static int birthYear = 0;
    public static int birthMonth = 0;
    public static int birthDay = 0;
    public static int birthHour = 0;
    public static int birthMinute = 0;
    /**
     * This default of 1 holds only until reset() copies AdConfig.sex.
     */
    public static int sex = 1;
    public static int zws = 0;
    public static int lunarYear = 0;
    public static int lunarMonth = 0;
    public static int lunarDay = 0;
    /** The hour and hour mode a recalculation sends (BasicAndBeforeForm, AnalysizeSelectTime). */
    public static int hour = 0;
    public static int hourMode = 0;
    public static int baseHourMode = 0;
    public static String selectedPattern = "";
    public static boolean needRecalc = false;
    /** "free": the free trial (AnalysizeTimeNote). */
    public static String planType = "";
    /** Opened from the compass: only the space analysis is offered. */
    public static boolean spaceMode = false;
    public static boolean hideBefore = false;

    /** A new analysis of the chart AdConfig holds. */
    public static void reset() {
        uname = AdConfig.name;
        birthYear = AdConfig.birthYear;
        birthMonth = AdConfig.birthMonth;
        birthDay = AdConfig.birthDay;
        birthHour = AdConfig.birthHour;
        birthMinute = AdConfig.birthMinute;
        sex = AdConfig.sex;
        lunarYear = AdConfig.lunarYear;
        lunarMonth = AdConfig.lunarMonth;
        lunarDay = AdConfig.lunarDay;
        planType = "";
        spaceMode = false;
        hideBefore = false;
        needRecalc = false;
        clearAnalysis();
        // Must run after birthHour is copied above. clearChart seeds hour from birthHour, so
        // calling it earlier would take the previous chart's hour.
        clearChart();
        clearResults();
    }

    /** The choices made on the chart: pattern, the changed hour. */
    public static void clearChart() {
        csPattern = "";
        selectedPattern = "";
        zws = 0;
        // A recalculation starts from the birth hour, not from 0.
        hour = birthHour;
        hourMode = 0;
        baseHourMode = 0;
    }

    public static void clearResults() {
        analysisMode = "";
        csNo = "";
    }

    /** No analysis chosen. */
    public static void clearAnalysis() {
        csType = "";
    }

    public static void resetAnalysis() {
        // Keeps csType, csPattern and the chart. Only the result source, the order number and the
        // chosen pattern are cleared.
        clearResults();
        selectedPattern = "";
    }

    /** The ordering screen opens with nothing chosen and no order. */
    public static void resetState() {
        clearAnalysis();
        // Only csNo is cleared here; analysisMode keeps its value.
        csNo = "";
    }
}
