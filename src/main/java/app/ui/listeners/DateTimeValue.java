package app.ui.listeners;

/**
 * A wall-clock date and time (year, month 1-12, day, hour, minute), as the chart input and the
 * China daylight-saving adjustment (ToastUtil.adjustDate) hand it around.
 */
public class DateTimeValue {
    public int year;
    /**
     * 1-12 as written, not Calendar's 0-based month; subtract one before handing it to Calendar.
     */
    public int month;
    public int day;
    public int hour;
    public int minute;

    public DateTimeValue(int year, int month, int day, int hour, int minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }
}
