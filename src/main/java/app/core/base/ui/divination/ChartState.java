package app.core.base.ui.divination;

/**
 * The Liu Yao chart being shown, as ShowLiuYaoForm fills it: the cast code (one character a line,
 * bottom first; '3' and '0' mark the moving yang and yin lines), the question, and the birth
 * moment with its pillars and lunar date.
 */
public class ChartState {
    /**
     * Static, so every user of this class shares one chart at a time. Null until a cast is stored.
     */
    public static String yaoCode = null;
    public static CharSequence question = "";
    public static int solarYear = 0;
    public static int solarMonth = 0;
    public static int solarDay = 0;
    public static int solarHour = 0;
    public static int solarMinute = 0;
    public static String yearPillar = "";
    public static String monthPillar = "";
    public static String dayPillar = "";
    public static String hourPillar = "";
    public static String lunarYear = "";
    public static int lunarMonth = 0;
    public static int lunarDay = 0;

    /** True when the cast has no moving line: the screen then shows the primary hexagram alone. */
    public static boolean isStaticChart() {
        // A null code, before any cast is stored, counts as not static.
        return yaoCode != null && yaoCode.indexOf('3') < 0 && yaoCode.indexOf('0') < 0;
    }
}
