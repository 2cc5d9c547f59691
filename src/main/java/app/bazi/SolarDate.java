package app.bazi;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * A solar date and time held as milliseconds, read as GMT wall-clock time like the solar-term
 * instants (JieQiEntry) and the dates LunarDayInfo parses.
 */
public class SolarDate {
    public long timestamp = 0;

    public SolarDate(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // clear() zeroes the milliseconds, so equal inputs give equal timestamps. Calendar months
        // are 0-based.
        c.clear();
        c.set(year, month - 1, day, hour, minute, 0);
        this.timestamp = c.getTimeInMillis();
    }

    public SolarDate(long timestamp) {
        this.timestamp = timestamp;
    }
}
