package app.ui.listeners;

/**
 * The lunar (Chinese calendar) year a day belongs to, as DayRangeCalculator gives it; LunarCalendar
 * counts virtual ages (虚岁) from it.
 */
public class DayRange {
    /**
     * Stays 0 until DayRangeCalculator fills it from the lunar calendar.
     */
    public int year = 0;
}
