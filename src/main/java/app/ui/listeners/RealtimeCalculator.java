package app.ui.listeners;

import java.util.Calendar;

/**
 * True solar time of a Beijing time at a place given by a single name (a city or area of
 * RegionRepository) or by "province,city[,area]".
 */
public class RealtimeCalculator {
    /**
     * Every calculator has its own repository object, but all of them share the static rows.
     */
    final RegionRepository regions = new RegionRepository();

    /** timeText as "yyyy-M-d H:m:s"; null when the place or the time cannot be read. */
    public Calendar calcRealtime(String timeText, String location) {
        // Spaces are dropped first, so "广东, 深圳" looks up the same place as "广东,深圳".
        String lon = regions.longitudeOf(normalizeLocation(location));
        // longitudeOf gives "" for an unknown place, and then no solar time is computed.
        if (lon.length() == 0) {
            return null;
        }
        // The longitude goes in as text, exactly as written in regions.tsv.
        return new SolarTimeCalculator().calcSolarTime(lon, timeText);
    }

    /**
     * Same as calcRealtime.
     */
    public Calendar calculate(String timeText, String location) {
        return calcRealtime(timeText, location);
    }

    /**
     * Same as calcRealtime.
     */
    public Calendar parseRealtime(String timeText, String location) {
        return calcRealtime(timeText, location);
    }

    /** The place name without spaces. */
    public String normalizeLocation(String location) {
        // null becomes "", so callers need no null check of their own.
        return location == null ? "" : location.replace(" ", "").trim();
    }

    public String realtimeKey(String location) {
        return normalizeLocation(location);
    }

    /** e.g. "北京 东经116.40° 北纬39.90°", or the name alone when it is unknown. */
    public String describe(String location) {
        String name = normalizeLocation(location);
        String info = regions.longitudeInfo(name);
        // An unknown place still shows its name, just without a position.
        return info.length() == 0 ? name : name + " " + info;
    }

    public String describeRealtime(String location) {
        return describe(location);
    }
}
