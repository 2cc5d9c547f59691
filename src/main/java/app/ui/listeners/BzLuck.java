package app.ui.listeners;

import java.util.ArrayList;
import java.util.List;

/**
 * One luck period (大运) of a chart, or the years before the first one (entry 0): its pillar, when
 * it starts, its ten flow years and the ten pillars shown small under them. LunarCalendar fills
 * these as LuckItem, which extends this class, so a LunarCalendar entry is both a LuckItem and a
 * BzLuck.
 *
 * The kept names are the ones LunarCalendar writes: ganZhi, startYear, startMillis, calendarYear,
 * displayYear, years, symbols, selected. Other screens read some of them under other names;
 * fillAliases() copies the computed values into those once the entry is complete: ganzhi and
 * pillar (= ganZhi), realAgeYear (= calendarYear), virtualAgeYear (= displayYear), endYear
 * (= startYear), flowYears (the same list as years), yearList (the flow years as ItemListHolder);
 * startAge is the virtual age at which the period starts.
 */
public class BzLuck {
    /** The pillar of the period. */
    public String ganZhi = "";
    /** First year of the period, counted in 立春 years. */
    public int startYear = 0;
    /** The instant the period starts (wall-clock time held as GMT). */
    public long startMillis = 0L;
    /** Calendar year in which the period starts. */
    public int calendarYear = 0;
    /** Lunar year in which the period starts, used for virtual ages. */
    public int displayYear = 0;
    /** The flow years of the period. */
    public List<FlowYearItem> years = new ArrayList<>();
    /** The small pillars shown under the flow years. */
    public String[] symbols = new String[10];
    /** Set while the period is the one selected on the chart. */
    public boolean selected = false;
    /** Virtual age (虚岁) at which the period starts. */
    public int startAge = 0;

    public String ganzhi = "";
    public String pillar = "";
    public int realAgeYear = 0;
    public int virtualAgeYear = 0;
    public int endYear = 0;
    /**
     * Starts as the same list object as years. If years is later replaced, flowYears follows only
     * when fillAliases runs.
     */
    public List<FlowYearItem> flowYears = years;
    public List<ItemListHolder> yearList = new ArrayList<>();

    /** Copies the computed values into the other names; birthYear is the 立春 year of birth. */
    public void fillAliases(int birthYear) {
        ganzhi = ganZhi;
        pillar = ganZhi;
        realAgeYear = calendarYear;
        virtualAgeYear = displayYear;
        endYear = startYear;
        flowYears = years;
        // The birth year counts as age 1: birth 1990 with start 1998 gives startAge 9.
        startAge = startYear - birthYear + 1;
        // Rebuilt on each call, so holders never pile up over repeated calls.
        yearList = new ArrayList<>();
        // One holder per flow year, in the order of years. An empty years gives an empty yearList.
        for (FlowYearItem y : years) {
            ItemListHolder holder = new ItemListHolder();
            holder.yearName = y.ganZhi;
            holder.text = y.ganZhi;
            holder.ganZhi = y.ganZhi;
            holder.selected = y.year;
            yearList.add(holder);
        }
    }
}
