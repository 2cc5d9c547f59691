package app.ui.listeners;

/**
 * One flow year (流年) of a luck period: the year (counted in 立春 years) and its pillar.
 */
public class FlowYearItem {
    public String ganZhi = "";
    /**
     * A 立春 year: January dates before 立春 belong to the previous year.
     */
    public int year = 0;
}
