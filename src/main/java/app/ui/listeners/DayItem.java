package app.ui.listeners;

import java.util.Date;

/**
 * One dated entry of a DayListProvider list (for buildTermList, the instant of a solar term, held
 * like JieQiEntry's as GMT wall-clock time).
 */
public class DayItem {
    /**
     * Null until filled; buildTermList sets it from the term's instant.
     */
    public Date date = null;
}
