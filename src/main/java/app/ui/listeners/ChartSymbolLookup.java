package app.ui.listeners;

/**
 * The lookups LunarCalendar and the chart screen use by these names: the 60-cycle, the month
 * (五虎遁) and hour (五鼠遁) pillar tables, the names of the 12 节 and 12 中气, and 命宫, 身宫 and
 * 胎元. The tables and the stem/branch lookups are CalendarTables' own (the fields here refer to
 * the same arrays and the methods delegate to it).
 *
 * WnlSingleForm imports this class as app.core.calendar.engine.listeners.ChartSymbolLookup; it is
 * this one (branchElement, stemElement, ganzhiElement, ganzhiOffset are for it).
 */
public class ChartSymbolLookup {

    /**
     * Same array as CalendarTables.sixtyCycle, so an element written through either field is seen
     * by both.
     */
    public static String[] ganZhi = CalendarTables.sixtyCycle;
    public static String[] stems = CalendarTables.stemNames;

    /** The 节 that opens each month, 立春 (寅 month) first. */
    public static String[] monthNames = {"立春", "惊蛰", "清明", "立夏", "芒种", "小暑",
            "立秋", "白露", "寒露", "立冬", "大雪", "小寒"};
    /** The 中气 inside each month, 雨水 (寅 month) first. */
    public static String[] monthNamesAlt = {"雨水", "春分", "谷雨", "小满", "夏至", "大暑",
            "处暑", "秋分", "霜降", "小雪", "冬至", "大寒"};

    /** Month pillars by year stem pair (甲己, 乙庚, 丙辛, 丁壬, 戊癸), index 0 = 寅 month. */
    public static String[] firstMonthGanZhi = CalendarTables.monthPillarsFirstGroup;
    public static String[] secondMonthGanZhi = CalendarTables.monthPillarsSecondGroup;
    public static String[] thirdMonthGanZhi = CalendarTables.monthPillarsThirdGroup;
    public static String[] fourthMonthGanZhi = CalendarTables.monthPillarsFourthGroup;
    public static String[] fifthMonthGanZhi = CalendarTables.monthPillarsFifthGroup;

    /** Hour pillars by day stem pair (甲己, 乙庚, 丙辛, 丁壬, 戊癸), index 0 = 子 hour. */
    public static String[] firstHourGanZhi = CalendarTables.hourPillarsFirstGroup;
    public static String[] secondHourGanZhi = CalendarTables.hourPillarsSecondGroup;
    public static String[] thirdHourGanZhi = CalendarTables.hourPillarsThirdGroup;
    public static String[] fourthHourGanZhi = CalendarTables.hourPillarsFourthGroup;
    public static String[] fifthHourGanZhi = CalendarTables.hourPillarsFifthGroup;

    /**
     * Days after the 中气 from which the month it opens is used for 命宫 under "mg_mq_offset"
     * (大寒 5, 雨水 5, 春分 7, 谷雨 9, 小满 10, 夏至 9, 大暑 8, 处暑 9, 秋分 11, 霜降 13, 小雪 12,
     * 冬至 8), by month number 1..12.
     */
    private static final int[] MING_GONG_OFFSET_DAYS = {5, 5, 7, 9, 10, 9, 8, 9, 11, 13, 12, 8};

    /**
     * The 命宫, 身宫 and 胎元 methods are instance methods, but instances hold no state.
     */
    public ChartSymbolLookup() {
    }

    /** 60-cycle index of a pillar, or the index of a stem or branch; -1 when unknown. */
    public static int indexOf(String name) {
        return CalendarTables.indexOf(name);
    }

    public static String shiShen(String dayStem, String other) {
        return CalendarTables.tenGod(dayStem, other);
    }

    public static String changSheng(String stem, String branch) {
        return CalendarTables.growthStage(stem, branch);
    }

    public static String kongWang(String ganZhi) {
        return CalendarTables.xunKong(ganZhi);
    }

    public static String[] hiddenStems(String branch) {
        return CalendarTables.hiddenStems(branch);
    }

    public static String stemElement(String stem) {
        return CalendarTables.elementOf(stem);
    }

    public static String branchElement(String branch) {
        return CalendarTables.elementOf(branch);
    }

    /** The day's element as almanacs give it: the nayin of the pillar. */
    public static String ganzhiElement(String ganZhi) {
        return CalendarTables.nayin(ganZhi);
    }

    /** Distance of a pillar from 甲子 in the 60-cycle, -1 when it is not a pillar. */
    public static int ganzhiOffset(String ganZhi) {
        return CalendarTables.cycleIndexOf(ganZhi);
    }

    public static String ganHe(String a, String b, String c, String d) {
        return CalendarTables.ganHe(a, b, c, d);
    }

    public static String zhiSanHui(String a, String b, String c, String d) {
        return CalendarTables.zhi3Hui(a, b, c, d);
    }

    public static String zhiSanHe(String a, String b, String c, String d) {
        return CalendarTables.zhi3He(a, b, c, d);
    }

    public static String zhiLiuHe(String a, String b, String c, String d) {
        return CalendarTables.zhi6He(a, b, c, d);
    }

    public static String zhiCong(String a, String b, String c, String d) {
        return CalendarTables.zhiCong(a, b, c, d);
    }

    public static String zhiXing(String a, String b, String c, String d) {
        return CalendarTables.zhiXing(a, b, c, d);
    }

    public static String zhiChuan(String a, String b, String c, String d) {
        return CalendarTables.zhiChuan(a, b, c, d);
    }

    public static String zhiJiaGong(String a, String b, String c, String d) {
        return CalendarTables.zhiJiaGong(a, b, c, d);
    }

    // branch index of 命宫 counted from month number m (1 = 正月) and hour branch h: 正月
    // starts on 子 and the months run backwards; from the month's place the hours run forwards
    // until the target hour branch (卯) is reached
    private static int palaceBranch(int month, String hourBranch, int targetHour) {
        int h = CalendarTables.branchIndex(hourBranch);
        // Returns -1 for a bad month or hour; pillarOn then yields "".
        if (month < 1 || month > 12 || h < 0) return -1;
        // Month 1 → 0 (子), 2 → 11 (亥), 12 → 1 (丑).
        int monthPlace = (12 - (month - 1)) % 12;
        // Adding 12 before the last mod keeps the result 0..11. Example: month 1 at 亥 hour gives
        // 0+3-11 = -8 → 4 (辰). Month 2 at 寅 hour gives 11+3-2 = 12 → 0 (子).
        return ((monthPlace + targetHour - h) % 12 + 12) % 12;
    }

    // the pillar on a branch for a year stem (五虎遁)
    private static String pillarOn(int branch, String yearStem) {
        // A -1 from palaceBranch gives an empty pillar rather than an index error.
        if (branch < 0) return "";
        return CalendarTables.pairWithBranch(yearStem, CalendarTables.branchNames[branch]);
    }

    /**
     * 命宫: the month number (1 = 正月, from the 中气 or the 节 as the caller chose), the hour
     * branch and the year stem give the palace pillar, counted to 卯.
     */
    public String dateText(int month, String hourBranch, String yearStem) {
        return pillarOn(palaceBranch(month, hourBranch, 3), yearStem);
    }

    /**
     * 命宫 with the month changing only some days after its 中气: before that day the previous
     * month is used. daysAfterQi counts from 1 on the day of the 中气.
     */
    public String dateTextWithOffset(int month, int daysAfterQi, String hourBranch, String yearStem) {
        int m = month;
        // The range check also guards the array index. An out-of-range month passes through
        // unchanged, and dateText then returns "". Example: month 3 on day 6 is before day 7, so
        // month 2 is used.
        if (m >= 1 && m <= 12 && daysAfterQi < MING_GONG_OFFSET_DAYS[m - 1]) {
            // The previous month, with 1 wrapping to 12: 1 → 12, 5 → 4.
            m = (m + 10) % 12 + 1;
        }
        return dateText(m, hourBranch, yearStem);
    }

    /**
     * 身宫: from the month branch (month 1 = 寅) count forward the hour's number (子 = 1); the
     * month number is the 节 month.
     */
    public String dateLabel(int month, String hourBranch, String yearStem) {
        int h = CalendarTables.branchIndex(hourBranch);
        // A bad month or unknown hour gives "".
        if (month < 1 || month > 12 || h < 0) return "";
        // Month 1 at 子 gives 2 (寅); month 12 at 亥 gives 24 % 12 = 0 (子).
        return pillarOn((month + 1 + h) % 12, yearStem);
    }

    /** 胎元: one stem and three branches after the month pillar, e.g. 丙子 → 丁卯. */
    public String ganZhiText(String monthGanZhi) {
        int s = CalendarTables.stemIndex(monthGanZhi);
        // Null or a string shorter than two characters gives -1, so the method returns "".
        int b = monthGanZhi == null || monthGanZhi.length() < 2 ? -1
                : CalendarTables.branchIndex(monthGanZhi.substring(1, 2));
        if (s < 0 || b < 0) return "";
        // Both parts wrap around: 癸亥 → 甲寅.
        return CalendarTables.stemNames[(s + 1) % 10] + CalendarTables.branchNames[(b + 3) % 12];
    }
}
