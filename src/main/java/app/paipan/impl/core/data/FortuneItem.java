package app.paipan.impl.core.data;

/** A cloud collection record as ChartInfo.items holds it; profileData is the FortuneProfile text. */
public class FortuneItem {
    /**
     * Starts as "" rather than null.
     */
    public String profileData = "";
}
