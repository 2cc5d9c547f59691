package app.ui.listeners;

/**
 * One month of a flow year: its pillar name and its number in the year (1 = the 寅 month).
 */
public class FlowMonthItem {
    public String name = "";
    public int number = 0;
}
