package app.hints;

import app.bazi.SolarDate;

/**
 * Day counts between solar dates, by calendar day: the time of day is dropped, so two times on
 * the same day are 0 days apart.
 */
public class DateDiffer {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    public DateDiffer() {
    }

    /** Days from one date to another: positive when to is later. */
    public int daysBetween(SolarDate from, SolarDate to) {
        // floorDiv rounds toward negative infinity, so times before the epoch still fall on their
        // own day; plain division would move them one day later.
        return (int) (Math.floorDiv(to.timestamp, DAY_MS) - Math.floorDiv(from.timestamp, DAY_MS));
    }

    /** The number of days of a month (1..12) of a Gregorian year. */
    public int monthLength(int month, int year) {
        switch (month) {
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                // Gregorian rule: 1900 gives 28 and 2000 gives 29.
                return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 29 : 28;
            default:
                return 31;
        }
    }
}
