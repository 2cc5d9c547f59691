package app.ui.listeners;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * The 24 solar-term instants of a year, from the served cn.6tail lunar calendar, in the order
 * LunarCalendar indexes them: index 0 is 春分 of the year, then 清明, 谷雨, ... 大雪 (17), 冬至 (18),
 * and the next year's 小寒 (19), 大寒 (20), 立春 (21), 雨水 (22), 惊蛰 (23). So the odd slots are
 * the 节 that open the months 辰 ... 卯, and slot 21 is the 立春 that ends the year's 立春 year.
 */
public class JieQiTable {

    /** The term names in list order; the last six are the next year's (6tail's upper-case keys). */
    private static final String[] TERM_KEYS = {"春分", "清明", "谷雨", "立夏", "小满", "芒种",
            "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬",
            "小雪", "大雪", "DONG_ZHI", "XIAO_HAN", "DA_HAN", "LI_CHUN", "YU_SHUI", "JING_ZHE"};

    /**
     * Shared by every instance and thread; each access is synchronized on the map.
     */
    private static final Map<Integer, List<JieQiEntry>> CACHE = new HashMap<>();

    public JieQiTable() {
    }

    /**
     * The 24 terms for year (a fresh list each call, callers clear theirs); null when the
     * calendar cannot give them.
     */
    public List<JieQiEntry> termsOfYear(int year) {
        List<JieQiEntry> list;
        synchronized (CACHE) {
            list = CACHE.get(year);
        }
        // Two threads may both miss and compute the same year; the later put replaces an equal
        // list.
        if (list == null) {
            list = compute(year);
            if (list == null) return null;
            synchronized (CACHE) {
                CACHE.put(year, list);
            }
        }
        // A copy, so callers can clear or edit their list without touching the cached one.
        return new ArrayList<>(list);
    }

    private static List<JieQiEntry> compute(int year) {
        // Years outside 1..9998 give null before the calendar is asked.
        if (year < 1 || year > 9998) return null;
        try {
            // the lunar year that holds July of the solar year: its table runs from the previous
            // 大雪 to the next 惊蛰
            Lunar lunar = Solar.fromYmd(year, 7, 1).getLunar();
            Map<String, Solar> table = lunar.getJieQiTable();
            List<JieQiEntry> list = new ArrayList<>(24);
            Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            for (String key : TERM_KEYS) {
                Solar s = table.get(key);
                // One missing key fails the whole year rather than shifting the later indexes.
                if (s == null) return null;
                // clear() drops the milliseconds of the current time and earlier terms, so each
                // instant falls on whole seconds.
                c.clear();
                c.set(s.getYear(), s.getMonth() - 1, s.getDay(), s.getHour(), s.getMinute(), s.getSecond());
                JieQiEntry e = new JieQiEntry();
                e.time = c.getTime();
                list.add(e);
            }
            return list;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
