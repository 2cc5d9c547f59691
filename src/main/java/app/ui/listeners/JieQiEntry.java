package app.ui.listeners;

import java.util.Date;

/**
 * One solar term instant of a JieQiTable year: the Beijing wall-clock time of the term, held as if
 * it were GMT (LunarCalendar parses birth times the same way).
 */
public class JieQiEntry {
    /**
     * Read its fields with a GMT Calendar, or the wall-clock time shifts.
     */
    public Date time = null;
}
