package app.ui.listeners;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The places the true-solar-time input offers (province → city → area) with their longitude and
 * latitude, read from regions.tsv beside this class (province, city, area, longitude, latitude;
 * an empty area is the city itself). A place is written "province,city[,area]".
 */
public class RegionRepository {
    /**
     * These rows are shared by all instances. load fills them once and never reloads or clears
     * them.
     */
    static List<String[]> rows;

    public RegionRepository() {
        // Every instance calls load, but only the first call reads the file.
        load();
    }

    static synchronized void load() {
        if (rows != null) {
            return;
        }
        // The list is set before reading, so a missing or unreadable file leaves it empty and is
        // never retried.
        rows = new ArrayList<>();
        try (InputStream in = RegionRepository.class.getResourceAsStream("regions.tsv")) {
            // Without regions.tsv, every lookup finds nothing and every list is empty.
            if (in == null) {
                return;
            }
            BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = r.readLine()) != null) {
                if (line.startsWith("#") || line.trim().isEmpty()) {
                    continue;
                }
                // Limit -1 keeps trailing empty fields, so empty columns still count toward the
                // five.
                String[] f = line.split("\t", -1);
                // Shorter rows are skipped, so f[0] to f[4] exist in every stored row.
                if (f.length >= 5) {
                    rows.add(f);
                }
            }
        } catch (Exception e) {
            // A read error keeps whatever rows were read before it.
            e.printStackTrace();
        }
    }

    public List<String> provinces() {
        List<String> out = new ArrayList<>();
        for (String[] f : rows) {
            // Provinces come out in the order they first appear in the file, each only once.
            if (!out.contains(f[0])) out.add(f[0]);
        }
        return out;
    }

    public ArrayList<String> citiesOf(String province) {
        ArrayList<String> out = new ArrayList<>();
        for (String[] f : rows) {
            if (f[0].equals(province) && !out.contains(f[1])) out.add(f[1]);
        }
        return out;
    }

    /**
     * The area ({province, city, area}) nearest to a position, or null when none is known
     * (LocalFinder; rows of a city itself, with no area, are left out).
     */
    public String[] nearestPlace(double longitude, double latitude) {
        String[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (String[] f : rows) {
            // City rows are skipped, so a result always names an area.
            if (f[2].length() == 0) continue;
            try {
                double dx = Double.parseDouble(f[3]) - longitude;
                double dy = Double.parseDouble(f[4]) - latitude;
                // This is a squared difference in degrees. Only the comparison matters, so no
                // square root is taken. With strict less-than, ties keep the earlier row.
                if (dx * dx + dy * dy < bestDistance) {
                    bestDistance = dx * dx + dy * dy;
                    // A new array is built, so the caller never holds a stored row.
                    best = new String[]{f[0], f[1], f[2]};
                }
            } catch (NumberFormatException e) {
                // a row without a position
            }
        }
        return best;
    }

    public ArrayList<String> districtsOf(String province, String city) {
        ArrayList<String> out = new ArrayList<>();
        for (String[] f : rows) {
            if (f[0].equals(province) && f[1].equals(city) && f[2].length() > 0 && !out.contains(f[2])) out.add(f[2]);
        }
        return out;
    }

    String[] find(String province, String city, String area) {
        String[] cityRow = null;
        for (String[] f : rows) {
            if (f[0].equals(province) && f[1].equals(city)) {
                // A matching area returns at once. Otherwise the city's own row is remembered as
                // the fallback.
                if (area != null && area.length() > 0 && f[2].equals(area)) return f;
                if (f[2].length() == 0) cityRow = f;
            }
        }
        // For an unknown or empty area this is the city row, or null when the city has no row of
        // its own.
        return cityRow;
    }

    String[] findPath(String path) {
        if (path == null) return null;
        // For example, "广东,深圳,南山区" gives three parts, and "深圳" alone gives one.
        String[] p = path.split(",");
        if (p.length < 2) {
            for (String[] f : rows) {
                // && binds before ||. This matches a city row with that city name, or an area row
                // with that area name. The first match in file order wins.
                if (f[1].equals(path) && f[2].length() == 0 || f[2].length() > 0 && f[2].equals(path)) return f;
            }
            return null;
        }
        // Parts are trimmed. A fourth or later part is ignored.
        return find(p[0].trim(), p[1].trim(), p.length > 2 ? p[2].trim() : "");
    }

    /** "longitude,latitude" of "province,city[,area]", or "" when the place is unknown. */
    public String lookupRegion(String path) {
        String[] f = findPath(path);
        // Both fields are returned as written in the file, not parsed.
        return f == null ? "" : f[3] + "," + f[4];
    }

    public String lookupRegionCodes(String path) {
        return lookupRegion(path);
    }

    /** The longitude of a place, or "" when it is unknown. */
    public String longitudeOf(String path) {
        String[] f = findPath(path);
        return f == null ? "" : f[3];
    }

    /** e.g. "东经116.40° 北纬39.90°", or "" when the place is unknown. */
    public String longitudeInfo(String path) {
        String[] f = findPath(path);
        // The values are inserted as written. For example, 116.40 and 39.90 give "东经116.40°
        // 北纬39.90°".
        return f == null ? "" : "东经" + f[3] + "° 北纬" + f[4] + "°";
    }

    /** The place as shown, e.g. "北京市 北京市 东城区" (area left out when empty). */
    public String buildRegionPath(String province, String city, String area) {
        // A null area and an empty area are treated alike.
        return area == null || area.length() == 0 ? province + " " + city : province + " " + city + " " + area;
    }

    /** The place as stored, "province,city[,area]". */
    public String buildRegionCode(String province, String city, String area) {
        return area == null || area.length() == 0 ? province + "," + city : province + "," + city + "," + area;
    }

    public String nameOf(String province, String city, String area) {
        // This is the most specific name: the area, or the city when there is no area.
        return area == null || area.length() == 0 ? city : area;
    }

    public String describe(String province, String city, String area) {
        // For an unknown place, longitudeInfo gives "", so the text ends with a trailing space.
        return buildRegionPath(province, city, area) + " " + longitudeInfo(buildRegionCode(province, city, area));
    }

    public String lookupRegionDetail(String province, String city, String area) {
        return describe(province, city, area);
    }
}
