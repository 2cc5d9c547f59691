package app.ui.listeners;

import java.util.ArrayList;
import java.util.List;

/**
 * One day of the calendar as the chart and the converters see it: the solar date, the lunar date
 * (numbers and names), the pillars of its year, month and day, and, once initTimeList() ran, its
 * twelve double hours (流时) for the flow grid. LunarConverter fills it.
 * The solar date is also kept as solarYear/solarMonth/solarDay and the lunar one as
 * nlYear/nlMonth/nlDay/nlLeap, nlMonthText/nlDayText: the names its readers use.
 */
public class BzFlowDay {
    public int year;
    public int month;
    public int day;
    public int solarYear;
    public int solarMonth;
    public int solarDay;
    public int lunarYear;
    public int lunarMonth;
    public int lunarDay;
    public boolean lunarLeap;
    public boolean leap;
    public boolean leapMonth;
    public int nlYear;
    public int nlMonth;
    public int nlDay;
    public boolean nlLeap;
    /** e.g. 闰四月, 腊月 */
    public String lunarMonthName = "";
    /** e.g. 初一, 廿三 */
    public String lunarDayName = "";
    public String nlMonthText = "";
    public String nlDayText = "";
    /** The lunar date as text, e.g. 己卯年冬月廿五 (sideText1), and the solar term of the day or "" (sideText2). */
    public String sideText1 = "";
    public String sideText2 = "";
    public String dayText = "";
    /** Pillar of the day; yearGanzhi/monthGanzhi by 立春 and 节. */
    public String ganZhi = "";
    public String yearGanzhi = "";
    public String monthGanzhi = "";
    public int yearCode;
    public int monthCode;
    public boolean holiday;
    public String holidayExplain = "";
    public boolean selected;
    /** The twelve double hours of the day, 子 first (text = pillar of the hour). */
    public List<TextFlag> timeList = new ArrayList<>();

    /** Fills timeList with the twelve hour pillars of this day; false when the day pillar is unknown. */
    public boolean initTimeList() {
        // At least the day stem and branch are needed. A null or shorter pillar yields no hours
        // and leaves timeList untouched.
        if (ganZhi == null || ganZhi.length() < 2) {
            return false;
        }
        // A list that is already built is kept, so repeated calls add no duplicates. A later
        // change of ganZhi does not rebuild it.
        if (timeList.size() > 0) {
            return true;
        }
        // Both strings are indexed from 甲 = 0 and 子 = 0, the same order as CalendarTables.
        String stems = "甲乙丙丁戊己庚辛壬癸";
        String branches = "子丑寅卯辰巳午未申酉戌亥";
        // Only the day stem decides the hour stems. The day branch is never read.
        int dayStem = stems.indexOf(ganZhi.charAt(0));
        if (dayStem < 0) {
            return false;
        }
        // 五鼠遁: 甲己 start at 甲子, 乙庚 at 丙子, 丙辛 at 戊子, 丁壬 at 庚子, 戊癸 at 壬子
        int first = (dayStem % 5) * 2;
        for (int i = 0; i < 12; i++) {
            TextFlag t = new TextFlag();
            // Hour i always has branch i. Its stem is first + i taken mod 10, so stems wrap after
            // 癸.
            t.text = "" + stems.charAt((first + i) % 10) + branches.charAt(i);
            timeList.add(t);
        }
        return true;
    }
}
