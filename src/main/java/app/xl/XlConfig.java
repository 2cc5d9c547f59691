package app.xl;

/**
 * The state the 心理/xlyz list screen (Xl.XlListView) keeps across openings: which list it shows,
 * 0 = the first. The openers (SelfOpForm, MainPopActivity) reset it before they start the list;
 * SelfOpForm's app.paipan.core.ui.xl.XlConfig.listIndex is this value.
 */
public class XlConfig {
    /**
     * Static, so it outlives the list screen; the openers reset it to 0.
     */
    public static int listMode = 0;
}
