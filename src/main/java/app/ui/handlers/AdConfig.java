package app.ui.handlers;

/**
 * The chart input and display flags that the screens hand to each other through static fields.
 * The main screen writes the birth data here before it opens a chart.
 */
public class AdConfig {
    // year range of the main screen's pickers
    public static int rangeStart = 1901;
    public static int rangeEnd = 2099;
    // 1 = solar input picked on the main screen, 0 = lunar
    public static int radioMode = 1;
    public static boolean wholeMode = false;
    public static boolean showLuck = false;
    public static boolean showSick = false;
    public static boolean showFlowYear = false;
    public static boolean showFlowMonth = false;
    public static boolean showFlowDay = false;
    // The birth data of the chart to open. One name per value: the other names the first commit
    // uses for these are pointed here (sex: gender, genderIndex, sexCode, genderCode, male;
    // hourUnknown: timeUnknown, unknownHour; solarInput: isSolarInput, isSolar, solar;
    // birthYear..birthMinute: solarYear.., year..).
    public static String name = "";
    // 1 = male (乾), 0 = female (坤)
    public static int sex = 1;
    public static boolean hourUnknown = false;
    // true: birthYear.. is the solar date; false: lunarYear.. is the lunar date
    public static boolean solarInput = true;
    public static int birthYear = 2000;
    public static int birthMonth = 1;
    public static int birthDay = 1;
    public static int birthHour = 12;
    public static int birthMinute = 0;
    public static int lunarYear = 2000;
    public static int lunarMonth = 1;
    public static int lunarDay = 1;
    public static boolean lunarLeap = false;
    // true solar time: by the place "province,city[,area]" or by a longitude
    public static boolean useRealtime = false;
    public static String locationText = "";
    public static double longitude = 120.0;
    // the four pillars of the chart being shown, written by LunarCalendar (also read as Ad.yearPillar ... in ResultPanel)
    public static String yearGanZhi = "";
    public static String monthGanZhi = "";
    public static String dayGanZhi = "";
    public static String hourGanZhi = "";
    /** Written by LunarCalendar: the 节 the birth falls after, the day stem, the 立春 year of birth. */
    public static String termName = "";
    public static String dayStem = "";
    public static int yearNumber = 0;
    /** 2 selects the compact luck grid cell (LuckGdAdapter). */
    public static int anlSimple = 0;

    // -- chart

    // -- settings

    // -- main

    // -- qimen

    // -- liuyao

    // -- ziwei

    // -- compass
    /** The entered birth time was corrected for daylight saving (CompassForm notes it). */
    public static boolean summerTimeCorrected = false;

    // -- calendar

    // -- account

    // -- content

    // -- collection

    // -- payment
}
