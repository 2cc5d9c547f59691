/*
 * Maps the short type keys below to Chinese display labels, and returns an empty string for any
 * key it does not know.
 */
package app.pay;

public class LuckTypeLabels {
    /**
     * The keys are public and static but not final, so reassigning one changes which input
     * labelFor matches.
     */
    public static String FX_BEFORE_KEY = "fxbefore";
    public static String FX_ONE_LUCK_KEY = "fxoneluck";
    public static String FX_TWO_YEAR_KEY = "fxtwoyear";
    public static String FX_SPACE_KEY = "fxspace";
    public static String BASIC_KEY = "basic";
    public static String TWO_YEAR_KEY = "twoyear";
    public static String ONE_LUCK_KEY = "oneluck";
    public static String RECENT_MARRIAGE_KEY = "mrecent";

    /**
     * Every if is checked in turn, and with the shown values at most one matches; for example,
     * "basic" yields the first label. A null key throws NullPointerException because equals is
     * called on it.
     */
    public static String labelFor(String key) {
        String res = "";
        if (key.equals(BASIC_KEY))
            res = "基本情况+前一年";
        if (key.equals(TWO_YEAR_KEY))
            res = "未来两年测算";
        if (key.equals(ONE_LUCK_KEY))
            res = "阶段测算(10年)";
        if (key.equals(RECENT_MARRIAGE_KEY))
            res = "近期感情测算";
        if (key.equals(FX_BEFORE_KEY))
            res = "基本分析+最近一年和一步大运";
        if (key.equals(FX_TWO_YEAR_KEY))
            res = "两年分析";
        if (key.equals(FX_ONE_LUCK_KEY))
            res = "趋势分析";
        if (key.equals(FX_SPACE_KEY))
            res = "空间分析";
        return res;
    }
}
