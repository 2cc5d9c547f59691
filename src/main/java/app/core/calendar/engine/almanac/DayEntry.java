package app.core.calendar.engine.almanac;

/**
 * One day of a solar year for the day flying-star count (日家九星): its date and day pillar, the
 * solar term that falls on it ("" for none), and the star number found for it. forced marks the
 * day the count starts from, forward its direction (阳遁 up, 阴遁 down).
 *
 * LunarCalendar.loadYearEntries fills the dates and pillars (it named this class YearDay, and the
 * pillar stemBranch).
 */
public class DayEntry {
    public int year = 0;
    public int month = 0;
    public int day = 0;
    public String ganzhi = "";
    public String term = "";
    /**
     * level stays 0 until the count sets it; forward starts true, that is 阳遁.
     */
    public int level = 0;
    public boolean forced = false;
    public boolean forward = true;

    public DayEntry() {
    }
}
