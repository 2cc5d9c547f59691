package app.paipan.core.main.input;

/**
 * The chart the 神煞 query (QuerySsForm) is run for: the sex (1 male 乾, 0 female 坤, as
 * HintBuilder's category) and the four pillars, year (shenGan), month (shenZhi), day (xingGan)
 * and hour (xingZhi). LunarCalendar.computeDetails writes them with AdConfig's pillars.
 */
public class FortuneInput {
    public static int QUERY_TYPE = 1;
    /**
     * These are static and shared. They hold "" until something writes them, and each chart
     * overwrites the last one.
     */
    public static String shenGanHint = "";
    public static String shenZhiHint = "";
    public static String xingGanHint = "";
    public static String xingZhiHint = "";
}
