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
}
