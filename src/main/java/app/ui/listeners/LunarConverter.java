package app.ui.listeners;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Solar ↔ lunar conversion for the chart input, over cn.6tail lunar. Every result is a BzFlowDay
 * holding both dates; null when the date does not exist (e.g. a leap month the year lacks).
 */
public class LunarConverter {

    /** The lunar date of a solar date; null for an invalid date. */
    public static BzFlowDay solarToLunar(int year, int month, int day) {
        try {
            Solar solar = Solar.fromYmd(year, month, day);
            // Rejects any date the library did not keep as given, such as a day past the month's
            // end.
            if (solar.getMonth() != month || solar.getDay() != day) {
                return null;
            }
            return fill(solar);
        } catch (Exception e) {
            // Any library exception gives null, the same result as a date that does not exist.
            return null;
        }
    }

    public static BzFlowDay toLunar(int year, int month, int day) {
        return solarToLunar(year, month, day);
    }

    public static BzFlowDay convert(int year, int month, int day) {
        return solarToLunar(year, month, day);
    }

    /** The solar date of a lunar date (leap: the leap month of that number); null if none. */
    public static BzFlowDay lunarToSolar(int year, int month, int day, boolean leap) {
        try {
            // The library takes a leap month as a negative number, so first check that the year
            // has this leap month.
            if (leap && LunarYear.fromYear(year).getLeapMonth() != month) {
                return null;
            }
            LunarMonth lm = LunarMonth.fromYm(year, leap ? -month : month);
            // The day must lie within 1 and the month's length.
            if (lm == null || day < 1 || day > lm.getDayCount()) {
                return null;
            }
            Lunar lunar = Lunar.fromYmd(year, leap ? -month : month, day);
            return fill(lunar.getSolar());
        } catch (Exception e) {
            return null;
        }
    }

    public static BzFlowDay toSolar(int year, int month, int day, boolean leap) {
        return lunarToSolar(year, month, day, leap);
    }

    /** Days in a solar month. */
    public static int daysInMonth(int year, int month) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // clear() drops the current time's fields, so only the year and the 0-based month decide
        // the count.
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Days in a solar month (solar true) or in the ordinary lunar month of that number. */
    public static int daysInMonth(int year, int month, boolean solar) {
        if (solar) {
            return daysInMonth(year, month);
        }
        // A positive number never picks the leap month; leapMonthDays covers that case.
        LunarMonth lm = LunarMonth.fromYm(year, month);
        return lm == null ? 0 : lm.getDayCount();
    }

    /** The leap month of a lunar year, 0 when it has none. */
    public static int leapMonth(int lunarYear) {
        return LunarYear.fromYear(lunarYear).getLeapMonth();
    }

    /** Days in the leap month of a lunar year, 0 when it has none. */
    public static int leapMonthDays(int lunarYear) {
        int m = leapMonth(lunarYear);
        if (m == 0) {
            return 0;
        }
        return LunarMonth.fromYm(lunarYear, -m).getDayCount();
    }

    /** The days from one instant to another (wall-clock times held as GMT), the end excluded. */
    public static List<BzFlowDay> buildDayList(long startMillis, long endMillis) {
        List<BzFlowDay> days = new ArrayList<>();
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        c.setTimeInMillis(startMillis);
        // Starts from midnight of the start day, so a start late in the day still lists that day.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // The end is excluded: an end at midnight leaves that day out, and an end before the start
        // gives an empty list.
        while (c.getTimeInMillis() < endMillis) {
            BzFlowDay d = solarToLunar(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
            if (d != null) {
                days.add(d);
            }
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    static BzFlowDay fill(Solar solar) {
        Lunar lunar = solar.getLunar();
        BzFlowDay d = new BzFlowDay();
        d.year = d.solarYear = solar.getYear();
        d.month = d.solarMonth = solar.getMonth();
        d.day = d.solarDay = solar.getDay();
        d.lunarYear = d.nlYear = lunar.getYear();
        // Leap months come back negative, so the absolute value is stored and the sign kept in the
        // leap flags.
        d.lunarMonth = d.nlMonth = Math.abs(lunar.getMonth());
        d.lunarDay = d.nlDay = lunar.getDay();
        d.lunarLeap = d.leap = d.leapMonth = d.nlLeap = lunar.getMonth() < 0;
        d.lunarMonthName = d.nlMonthText = (d.lunarLeap ? "闰" : "") + lunar.getMonthInChinese() + "月";
        d.lunarDayName = d.nlDayText = lunar.getDayInChinese();
        d.dayText = "" + d.day;
        d.sideText1 = lunar.getYearInGanZhi() + "年" + d.lunarMonthName + d.lunarDayName;
        d.sideText2 = lunar.getJieQi();
        d.ganZhi = lunar.getDayInGanZhi();
        // The year pillar changes at 立春 and the month pillar at the exact 节, not at the lunar new
        // year or the lunar month.
        d.yearGanzhi = lunar.getYearInGanZhiByLiChun();
        d.monthGanzhi = lunar.getMonthInGanZhiExact();
        d.yearCode = cycleIndex(lunar.getYearGanIndexByLiChun(), lunar.getYearZhiIndexByLiChun());
        d.monthCode = cycleIndex(lunar.getMonthGanIndexExact(), lunar.getMonthZhiIndexExact());
        // A solar festival wins; a lunar one is used only when the solar date has none.
        String festival = solar.getFestivals().isEmpty() ? "" : solar.getFestivals().get(0);
        if (festival.isEmpty() && !lunar.getFestivals().isEmpty()) {
            festival = lunar.getFestivals().get(0);
        }
        d.holiday = festival.length() > 0;
        d.holidayExplain = festival;
        return d;
    }

    /** Index 0..59 in the sexagenary cycle (0 = 甲子) of a stem and branch index. */
    static int cycleIndex(int stem, int branch) {
        for (int i = 0; i < 60; i++) {
            // For example, stem 0 and branch 2 give 50, 甲寅.
            if (i % 10 == stem && i % 12 == branch) {
                return i;
            }
        }
        // Stem and branch indexes of opposite parity never match and fall back to 0, the same as
        // 甲子.
        return 0;
    }
}
