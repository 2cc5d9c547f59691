package app.almanac.data;

/**
 * Holds one calendar day; the constructor sets every string to empty and every number to zero,
 * except weekday, which starts at 1.
 *
 * One name per value (WnlSingleForm's other names are pointed here): dayGanzhi is the day pillar
 * (LunarCalendar wrote it as festival); specialDayName the festival shown (WnlSingleForm read it as
 * festival); solarTerm the term of the day (term), with hour and minute its time;
 * ganZhiDayIndex the lunar day number (lunarDay); lunarDayName the lunar day's name
 * (calendarLunarDay); outsideMonth marks the days before and after the month in the grid
 * (otherMonth); weekday the Calendar weekday (dayIndex). fxNumber is the day's flying star.
 */
public class DayInfo {
    public String lunarText;
    public boolean leap;
    public String solarText;
    public String dateText;
    public long timestamp;
    public String dayGanzhi;
    public int weekOfYear;
    public boolean holiday;
    public int year;
    public int month;
    public int day;
    public int lunarYear;
    public int lunarMonth;
    public int weekday;
    public String weekdayName;
    public int ganZhiYearIndex;
    public int ganZhiMonthIndex;
    public int ganZhiDayIndex;
    public String solarTerm;
    public String note;
    public boolean marked;
    public int hour;
    public int minute;
    public int fxNumber;
    public String specialDayName;
    public String lunarDayName;
    public String lunarMonthName;
    public String lunarYearName;
    public String calendarHolidayExplain;
    public boolean outsideMonth;
    public boolean matched;
    public DayInfo() {
        lunarText = "";
        leap = false;

        solarText = "";
        dateText = "";
        timestamp = 0;
        dayGanzhi = "";
        weekOfYear = 0;
        holiday = false;
        year = 0;
        month = 0;
        day = 0;
        lunarYear = 0;
        lunarMonth = 0;
        weekday = 1;
        weekdayName = "";
        ganZhiYearIndex = 0;
        ganZhiMonthIndex = 0;
        ganZhiDayIndex = 0;
        solarTerm = "";
        note = "";
        marked = false;
        hour = 0;
        minute = 0;
        fxNumber = 0;
        specialDayName = "";
        lunarDayName = "";
        lunarMonthName = "";
        lunarYearName = "";
        calendarHolidayExplain = "";
        outsideMonth = false;
        matched = false;
    }

    /**
     * Weekday 1 is Sunday and 7 is Saturday; outside 1..7 the current name is kept.
     */
    public final void fillWeekdayName() {
        if (weekday == 1) weekdayName="星期日";
        if (weekday == 2) weekdayName="星期一";
        if (weekday == 3) weekdayName="星期二";
        if (weekday == 4) weekdayName="星期三";
        if (weekday == 5) weekdayName="星期四";
        if (weekday == 6) weekdayName="星期五";
        if (weekday == 7) weekdayName="星期六";
    }

    /**
     * dayGanzhi is not copied, so it keeps this object's own value; all other fields are taken from
     * wnl, strings by reference.
     */
    public void copyFrom(DayInfo wnl) {
        lunarText = wnl.lunarText;
        solarText = wnl.solarText;
        leap = wnl.leap;

        dateText = wnl.dateText;
        timestamp = wnl.timestamp;
        weekOfYear = wnl.weekOfYear;
        holiday = wnl.holiday;
        year = wnl.year;
        month = wnl.month;
        day = wnl.day;
        lunarYear = wnl.lunarYear;
        lunarMonth = wnl.lunarMonth;
        weekday = wnl.weekday;
        weekdayName = wnl.weekdayName;
        ganZhiYearIndex = wnl.ganZhiYearIndex;
        ganZhiMonthIndex = wnl.ganZhiMonthIndex;
        ganZhiDayIndex = wnl.ganZhiDayIndex;
        solarTerm = wnl.solarTerm;
        note = wnl.note;
        marked = wnl.marked;
        hour = wnl.hour;
        minute = wnl.minute;
        fxNumber = wnl.fxNumber;
        specialDayName = wnl.specialDayName;
        lunarDayName = wnl.lunarDayName;
        lunarMonthName = wnl.lunarMonthName;
        lunarYearName = wnl.lunarYearName;
        calendarHolidayExplain = wnl.calendarHolidayExplain;
        outsideMonth = wnl.outsideMonth;
    }

}
