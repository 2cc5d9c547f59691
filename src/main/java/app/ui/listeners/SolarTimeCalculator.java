package app.ui.listeners;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * True solar time (真太阳时) of a Beijing time at a longitude: the local mean time
 * (4 minutes per degree from 120°E) plus the equation of time of that day.
 * Times are wall-clock times held in a GMT calendar, as the chart engine reads them.
 */
public class SolarTimeCalculator {

    /** timeText as "yyyy-M-d H:m:s"; null when it cannot be read. */
    public Calendar calcSolarTime(double longitude, String timeText) {
        Date date = parse(timeText);
        if (date == null) {
            return null;
        }
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        c.setTime(date);
        // Offset in minutes from the 120°E meridian plus the equation of time. For example,
        // 116.40°E gives (116.40 − 120) × 4 = −14.4 minutes before the equation of time is added.
        double minutes = (longitude - 120.0) * 4.0 + equationOfTime(c.get(Calendar.DAY_OF_YEAR));
        // Rounded to whole seconds. Calendar.add carries the shift past midnight into the date
        // when needed.
        c.add(Calendar.SECOND, (int) Math.round(minutes * 60.0));
        return c;
    }

    /** longitudeText is a longitude in degrees east, e.g. "116.40"; null when it is not one. */
    public Calendar calcSolarTime(String longitudeText, String timeText) {
        try {
            return calcSolarTime(Double.parseDouble(longitudeText.trim()), timeText);
        } catch (Exception e) {
            return null;
        }
    }

    /** Equation of time in minutes for a day of the year (apparent minus mean solar time). */
    public static double equationOfTime(int dayOfYear) {
        // Day 81 gives b = 0, so the curve is phased from that day.
        double b = 2 * Math.PI * (dayOfYear - 81) / 364.0;
        return 9.87 * Math.sin(2 * b) - 7.53 * Math.cos(b) - 1.5 * Math.sin(b);
    }

    static Date parse(String timeText) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d H:m:s", Locale.US);
        // GMT keeps the parsed wall-clock fields from being shifted by the device time zone.
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Strict parsing: an impossible date such as 2023-2-30 gives null instead of rolling into
        // March.
        f.setLenient(false);
        try {
            return f.parse(timeText.trim());
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }
}
