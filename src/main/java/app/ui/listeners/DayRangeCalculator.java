package app.ui.listeners;

import com.nlf.calendar.Solar;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Finds the lunar year of a solar date (the year changes at the lunar new year, not at 立春), through
 * the served cn.6tail lunar calendar.
 */
public class DayRangeCalculator {

    /** The lunar year of the solar date year-month-day. */
    public static DayRange fromDate(int year, int month, int day) {
        DayRange range = new DayRange();
        // The lunar year, not the solar one: a January date before the lunar new year gives the
        // previous year.
        range.year = Solar.fromYmd(year, month, day).getLunar().getYear();
        return range;
    }

    /**
     * The lunar year of an instant; the instant holds the wall-clock time read as GMT, the way
     * LunarCalendar and JieQiTable keep their times.
     */
    public static DayRange fromMillis(long millis) {
        // GMT returns the stored wall-clock date whatever the device zone is.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        c.setTimeInMillis(millis);
        return fromDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }
}
