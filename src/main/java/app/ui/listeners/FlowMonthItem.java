package app.ui.listeners;

/**
 * One month of a flow year: its pillar name and its number in the year (1 = the 寅 month). It is
 * the SolarMonthRange of that month, so the chart loads its days from it.
 */
public class FlowMonthItem extends SolarMonthRange {
    public String name = "";
    /**
     * 1 is the 寅 month; 0 means not yet set.
     */
    public int number = 0;
}
