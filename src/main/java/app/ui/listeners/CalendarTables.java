package app.ui.listeners;

/**
 * The shared stem and branch tables of the BaZi engine and the lookups built on them: the 10
 * stems, the 12 branches, the 60-cycle, elements and yin-yang, ten gods, hidden stems, the twelve
 * stages, nayin, void branches (空亡), branch relations (合 冲 刑 害 破 三合 三会 夹拱), the
 * month-stem (五虎遁) and hour-stem (五鼠遁) tables, palace names and the monthly generals (月将).
 *
 * Callers use several names for one lookup; each lookup is written once and the other names
 * delegate to it, and table names that mean the same table refer to the same array:
 * sixtyCycle = cycleNames = ganZhiTable = ganzhiNames = sexagenaryCycle = jiaZi;
 * branchNames = branches; monthPillars*Group = branchGroup0..4 = jiaJi/yiGeng/bingXin/dingRen/wuGui
 * tables; hourPillars*Group = pillarPartGroup0..4.
 * ChartSymbolLookup reads the same tables.
 */
public class CalendarTables {

    /** The ten heavenly stems, 甲 = 0. */
    public static String[] stemNames = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};

    /** The twelve earthly branches, 子 = 0. */
    public static String[] branchNames = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    /**
     * Same array object as branchNames, so writing an element through either name changes both.
     */
    public static String[] branches = branchNames;

    /** The 60-cycle, 甲子 = 0 ... 癸亥 = 59. */
    public static String[] sixtyCycle = buildCycle();
    /**
     * All six names share one array. Assigning a new array to one field later would not update the
     * others.
     */
    public static String[] cycleNames = sixtyCycle;
    public static String[] ganZhiTable = sixtyCycle;
    public static String[] ganzhiNames = sixtyCycle;
    public static String[] sexagenaryCycle = sixtyCycle;
    public static String[] jiaZi = sixtyCycle;

    /** The lunar month names, 正月 first. */
    public static String[] monthNames = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};

    /** Month pillars (五虎遁) for the years of each stem pair, index 0 = 寅 month. */
    public static String[] monthPillarsFirstGroup = monthPillars(2);   // 甲己 → 丙寅
    /**
     * The stem on 寅 is 2 * (yearStem % 5) + 2 taken mod 10. 乙 (1) gives 4, which is 戊.
     */
    public static String[] monthPillarsSecondGroup = monthPillars(4);  // 乙庚 → 戊寅
    public static String[] monthPillarsThirdGroup = monthPillars(6);   // 丙辛 → 庚寅
    public static String[] monthPillarsFourthGroup = monthPillars(8);  // 丁壬 → 壬寅
    public static String[] monthPillarsFifthGroup = monthPillars(0);   // 戊癸 → 甲寅
    /**
     * These fields hold the same arrays as the group fields above, so element writes show through
     * every name.
     */
    public static String[] jiaJiTable = monthPillarsFirstGroup;
    public static String[] yiGengTable = monthPillarsSecondGroup;
    public static String[] bingXinTable = monthPillarsThirdGroup;
    public static String[] dingRenTable = monthPillarsFourthGroup;
    public static String[] wuGuiTable = monthPillarsFifthGroup;
    public static String[] branchGroup0 = monthPillarsFirstGroup;
    public static String[] branchGroup1 = monthPillarsSecondGroup;
    public static String[] branchGroup2 = monthPillarsThirdGroup;
    public static String[] branchGroup3 = monthPillarsFourthGroup;
    public static String[] branchGroup4 = monthPillarsFifthGroup;

    /** Hour pillars (五鼠遁) for the days of each stem pair, index 0 = 子 hour. */
    public static String[] hourPillarsFirstGroup = hourPillars(0);   // 甲己 → 甲子
    /**
     * The stem on 子 is 2 * (dayStem % 5). 乙 (1) gives 2, which is 丙, so 丙子 comes first.
     */
    public static String[] hourPillarsSecondGroup = hourPillars(2);  // 乙庚 → 丙子
    public static String[] hourPillarsThirdGroup = hourPillars(4);   // 丙辛 → 戊子
    public static String[] hourPillarsFourthGroup = hourPillars(6);  // 丁壬 → 庚子
    public static String[] hourPillarsFifthGroup = hourPillars(8);   // 戊癸 → 壬子
    /**
     * These hold the same arrays as the hourPillars fields.
     */
    public static String[] pillarPartGroup0 = hourPillarsFirstGroup;
    public static String[] pillarPartGroup1 = hourPillarsSecondGroup;
    public static String[] pillarPartGroup2 = hourPillarsThirdGroup;
    public static String[] pillarPartGroup3 = hourPillarsFourthGroup;
    public static String[] pillarPartGroup4 = hourPillarsFifthGroup;

    /** The five elements in generating order: each one generates the next. */
    private static final String[] ELEMENTS = {"木", "火", "土", "金", "水"};

    // element index of each stem and each branch (main qi)
    private static final int[] STEM_ELEMENT = {0, 0, 1, 1, 2, 2, 3, 3, 4, 4};
    /**
     * Indices follow ELEMENTS. 丑, 辰, 未 and 戌 (1, 4, 7, 10) are all 土 = 2.
     */
    private static final int[] BRANCH_ELEMENT = {4, 2, 0, 0, 2, 1, 1, 2, 3, 3, 2, 4};

    // hidden stems per branch: main qi, middle qi, residual qi, "0" for an empty slot
    private static final String[][] HIDDEN = {
            {"癸", "0", "0", "0"},
            {"己", "癸", "辛", "0"},
            {"甲", "丙", "戊", "0"},
            {"乙", "0", "0", "0"},
            {"戊", "乙", "癸", "0"},
            {"丙", "戊", "庚", "0"},
            {"丁", "己", "0", "0"},
            {"己", "丁", "乙", "0"},
            {"庚", "壬", "戊", "0"},
            {"辛", "0", "0", "0"},
            {"戊", "辛", "丁", "0"},
            {"壬", "甲", "0", "0"}};

    /** The twelve stages, 长生 first. */
    private static final String[] STAGES = {"长生", "沐浴", "冠带", "临官", "帝旺", "衰",
            "病", "死", "墓", "绝", "胎", "养"};
    // branch of 长生 for each stem (yang stems go forward, yin stems backward)
    private static final int[] STAGE_START = {11, 6, 2, 9, 2, 9, 5, 0, 8, 3};

    /** Ten gods, by [relation][same yin-yang ? 0 : 1]. */
    private static final String[][] TEN_GODS = {
            {"比肩", "劫财"},   // same element
            {"食神", "伤官"},   // the day stem generates it
            {"偏财", "正财"},   // the day stem controls it
            {"七杀", "正官"},   // it controls the day stem
            {"枭神", "正印"}};  // it generates the day stem

    /** Nayin of each pair of the 60-cycle (甲子乙丑, 丙寅丁卯, ...). */
    private static final String[] NAYIN = {
            "海中金", "炉中火", "大林木", "路旁土", "剑锋金", "山头火",
            "涧下水", "城头土", "白蜡金", "杨柳木", "泉中水", "屋上土",
            "霹雳火", "松柏木", "长流水", "沙中金", "山下火", "平地木",
            "壁上土", "金箔金", "覆灯火", "天河水", "大驿土", "钗钏金",
            "桑柘木", "大溪水", "沙中土", "天上火", "石榴木", "大海水"};

    /** The twelve palaces, counted backwards through the branches from 命宫. */
    private static final String[] PALACES = {"命宫", "兄弟", "夫妻", "子女", "财帛", "疾厄",
            "迁移", "奴仆", "官禄", "田宅", "福德", "父母"};

    // stem combinations: partner stem index and the element they form
    private static final String[] STEM_HE_ELEMENT = {"土", "金", "水", "木", "火"};
    // six combinations: partner branch and the element they form
    private static final int[] LIU_HE = {1, 0, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2};
    /**
     * Indexed by either partner, since both carry the same element: 寅 (2) and 亥 (11) are both 木.
     */
    private static final String[] LIU_HE_ELEMENT = {"土", "土", "木", "火", "金", "水",
            "火", "火", "水", "金", "火", "木"};
    // harms (穿): partner branch
    private static final int[] HARM = {7, 6, 5, 4, 3, 2, 1, 0, 11, 10, 9, 8};
    // breaks (破): partner branch
    private static final int[] BREAK = {9, 4, 11, 6, 1, 8, 3, 10, 5, 0, 7, 2};
    // three combinations: 生 旺 墓 branches and element
    private static final int[][] SAN_HE = {{8, 0, 4}, {11, 3, 7}, {2, 6, 10}, {5, 9, 1}};
    /**
     * Same order as the SAN_HE rows: 申子辰 水, 亥卯未 木, 寅午戌 火, 巳酉丑 金. The middle branch of each row is
     * the 旺 branch.
     */
    private static final String[] SAN_HE_ELEMENT = {"水", "木", "火", "金"};
    // three meetings (三会) and element
    private static final int[][] SAN_HUI = {{2, 3, 4}, {5, 6, 7}, {8, 9, 10}, {11, 0, 1}};
    /**
     * Same order as the SAN_HUI rows: 寅卯辰, 巳午未, 申酉戌, 亥子丑.
     */
    private static final String[] SAN_HUI_ELEMENT = {"木", "火", "金", "水"};
    // monthly general (月将) of each of the 24 terms, 立春 first; a 节 keeps the general of the
    // 中气 before it
    private static final String[] TERMS = {"立春", "雨水", "惊蛰", "春分", "清明", "谷雨",
            "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分",
            "寒露", "霜降", "立冬", "小雪", "大雪", "冬至", "小寒", "大寒"};

    /**
     * Every member is static, so an instance holds nothing.
     */
    public CalendarTables() {
    }

    /**
     * Called during static initialisation. stemNames and branchNames are declared earlier in the
     * file, so they are already set when this runs.
     */
    private static String[] buildCycle() {
        String[] out = new String[60];
        for (int i = 0; i < 60; i++) {
            // i % 10 and i % 12 advance together, so only stem and branch pairs of equal parity
            // occur: 甲子, 乙丑 ... 癸亥.
            out[i] = stemNames[i % 10] + branchNames[i % 12];
        }
        return out;
    }

    // twelve pillars starting at stem firstStem on 寅 (months) going forward
    private static String[] monthPillars(int firstStem) {
        String[] out = new String[12];
        for (int i = 0; i < 12; i++) {
            // Branches start at 寅 (2) and wrap, so index 10 is 子 and index 11 is 丑.
            out[i] = stemNames[(firstStem + i) % 10] + branchNames[(2 + i) % 12];
        }
        return out;
    }

    // twelve pillars starting at stem firstStem on 子 (hours) going forward
    private static String[] hourPillars(int firstStem) {
        String[] out = new String[12];
        for (int i = 0; i < 12; i++) {
            // Branch index equals i, so index 0 is 子 and index 11 is 亥.
            out[i] = stemNames[(firstStem + i) % 10] + branchNames[i];
        }
        return out;
    }

    // ------------------------------------------------------------------ indexes

    /** Index of a stem (0..9), or -1. Only the first character is read. */
    static int stemIndex(String s) {
        // Null or empty gives -1, so callers may pass unchecked strings.
        if (s == null || s.length() < 1) return -1;
        String c = s.substring(0, 1);
        for (int i = 0; i < 10; i++) {
            if (stemNames[i].equals(c)) return i;
        }
        return -1;
    }

    /** Index of a branch (子 = 0 .. 亥 = 11), or -1. Only the first character is read. */
    public static int branchIndex(String s) {
        if (s == null || s.length() < 1) return -1;
        String c = s.substring(0, 1);
        for (int i = 0; i < 12; i++) {
            if (branchNames[i].equals(c)) return i;
        }
        return -1;
    }

    /** Index of a two-character pillar in the 60-cycle (甲子 = 0), or -1. */
    public static int cycleIndexOf(String ganZhi) {
        // Exactly two characters are required. A single stem or branch gives -1 here.
        if (ganZhi == null || ganZhi.length() != 2) return -1;
        int s = stemIndex(ganZhi.substring(0, 1));
        // Worked: 丙寅 has s = 2, b = 2, giving (12 - 10 + 60) % 60 = 2. 癸亥 has s = 9, b = 11,
        // giving (54 - 55 + 60) % 60 = 59.
        int b = branchIndex(ganZhi.substring(1, 2));
        // Mixed parity, such as 甲丑, never occurs in the cycle. With equal parity, 6s - 5b is s mod
        // 10 and b mod 12, and adding 60 keeps it non-negative.
        if (s < 0 || b < 0 || s % 2 != b % 2) return -1;
        // the cycle index i satisfies i % 10 == s and i % 12 == b
        return (6 * s - 5 * b + 60) % 60;
    }

    /**
     * Returns the 60-cycle index, the same as cycleIndexOf.
     */
    public static int ganIndexOf(String ganZhi) {
        return cycleIndexOf(ganZhi);
    }

    public static int indexInSixtyCycle(String ganZhi) {
        return cycleIndexOf(ganZhi);
    }

    public static int indexOfStemBranch(String ganZhi) {
        return cycleIndexOf(ganZhi);
    }

    public static int indexOfJiaZi(String ganZhi) {
        return cycleIndexOf(ganZhi);
    }

    /**
     * One lookup for any name: a two-character pillar gives its 60-cycle index, a stem its stem
     * index (0..9), a branch its branch index (0..11); anything else -1.
     */
    public static int indexOf(String name) {
        if (name == null) return -1;
        // Length decides the kind, so two characters are read only as a pillar.
        if (name.length() == 2) return cycleIndexOf(name);
        if (name.length() != 1) return -1;
        int s = stemIndex(name);
        if (s >= 0) return s;
        // Stems are tried first. No character is both a stem and a branch, so the order only saves
        // work.
        return branchIndex(name);
    }

    /**
     * Goes through indexOf, so a branch or a pillar also yields a number, not only a stem.
     */
    public static int indexOfStem(String name) {
        return indexOf(name);
    }

    /** Month number of a month branch: 寅 = 1 ... 丑 = 12; -1 for anything else. */
    public static int monthZhiIndexOf(String branch) {
        int b = branchIndex(branch);
        if (b < 0) return -1;
        // Worked: 寅 (2) gives (2 + 10) % 12 + 1 = 1. 子 (0) gives 11 and 丑 (1) gives 12.
        return (b + 10) % 12 + 1;
    }

    /** Hour number of an hour branch: 子 = 0 ... 亥 = 11; -1 for anything else. */
    public static int timeZhiIndexOf(String branch) {
        return branchIndex(branch);
    }

    /** The pillar at a 60-cycle index (taken mod 60). */
    public static String cycleName(int index) {
        // The double mod keeps negative indices in range: -1 gives 59 (癸亥).
        return sixtyCycle[((index % 60) + 60) % 60];
    }

    /** The pillar of a (solar-term) year: 1984 = 甲子. */
    public static String ganZhiOfYear(int year) {
        // The year must already be counted from 立春. Earlier years wrap: 1983 gives 癸亥.
        return cycleName(year - 1984);
    }

    public static String yearGanzhi(int year) {
        return ganZhiOfYear(year);
    }

    /** The name of the 时辰 an hour of the day (0..23) falls in, e.g. "午时"; "" when out of range. */
    public static String hourName(int hour) {
        if (hour < 0 || hour > 23) return "";
        // Hours shift by one, so 23 and 0 both fall in 子, while 11 and 12 both give 午.
        return branchNames[((hour + 1) / 2) % 12] + "时";
    }

    public static String getHourName(int hour) {
        return hourName(hour);
    }

    // ------------------------------------------------------------------ elements

    /** Element index (木 0, 火 1, 土 2, 金 3, 水 4) of a stem or branch (first character), or -1. */
    static int elementIndex(String s) {
        int i = stemIndex(s);
        // A stem is tried before a branch. The two sets share no character.
        if (i >= 0) return STEM_ELEMENT[i];
        i = branchIndex(s);
        if (i >= 0) return BRANCH_ELEMENT[i];
        // Falls back to an element character itself, so 木 also gives 0.
        if (s != null && s.length() > 0) {
            String c = s.substring(0, 1);
            for (int k = 0; k < 5; k++) {
                if (ELEMENTS[k].equals(c)) return k;
            }
        }
        return -1;
    }

    /** Element name of a stem or branch (first character); null when it is neither. */
    public static String elementOf(String s) {
        int e = elementIndex(s);
        // Null, not "", for an unknown name, so callers must check before using the result.
        return e < 0 ? null : ELEMENTS[e];
    }

    public static String elementOfGan(String stem) {
        return elementOf(stem);
    }

    public static String elementOfZhi(String branch) {
        return elementOf(branch);
    }

    public static String stemElement(String stem) {
        return elementOf(stem);
    }

    public static String branchElement(String branch) {
        return elementOf(branch);
    }

    public static String getWuxing(String symbol) {
        return elementOf(symbol);
    }

    public static String getWuxingAlt(String symbol) {
        return elementOf(symbol);
    }

    /** Element used to colour a branch. */
    public static String colorKeyOf(String key) {
        return elementOf(key);
    }

    /** Element used to colour a stem. */
    public static String colorAliasOf(String body) {
        return elementOf(body);
    }

    /** The element a stem or branch is scored under; null for an empty or unknown name. */
    public static String keyOf(String name) {
        return elementOf(name);
    }

    /** 0 yang, 1 yin, -1 unknown; stems and branches alternate starting with yang. */
    static int polarity(String s) {
        int i = stemIndex(s);
        // Index parity gives yin-yang. 甲 and 子 (even) are yang, 乙 and 丑 (odd) are yin.
        if (i >= 0) return i % 2;
        i = branchIndex(s);
        if (i >= 0) return i % 2;
        return -1;
    }

    /** True when both are stems or branches of the same yin-yang. */
    public static boolean isStrongPair(String a, String b) {
        int pa = polarity(a);
        // false whenever a is unknown, even if b is unknown too.
        return pa >= 0 && pa == polarity(b);
    }

    /** True when the element of a generates the element of b. */
    static boolean generates(String a, String b) {
        int ea = elementIndex(a);
        int eb = elementIndex(b);
        // Generating order is index + 1: 木 gives 火, and 水 (4) wraps to 木 (0).
        return ea >= 0 && eb >= 0 && (ea + 1) % 5 == eb;
    }

    /** True when the element of a controls the element of b. */
    static boolean controls(String a, String b) {
        int ea = elementIndex(a);
        int eb = elementIndex(b);
        // Control skips one element: 木 controls 土, and 金 (3) controls 木 (0).
        return ea >= 0 && eb >= 0 && (ea + 2) % 5 == eb;
    }

    /** True when both have the same element. */
    static boolean sameElement(String a, String b) {
        int ea = elementIndex(a);
        // An unknown a gives false, even against an unknown b.
        return ea >= 0 && ea == elementIndex(b);
    }

    /** a is restrained: the element of b controls the element of a. */
    public static boolean restrains(String a, String b) {
        // Arguments are swapped here: this asks whether b controls a.
        return controls(b, a);
    }

    /** a gives out to b: the element of a generates the element of b. */
    public static boolean counters(String a, String b) {
        return generates(a, b);
    }

    /** The field a controls b. */
    public static boolean weakens(String a, String b) {
        return controls(a, b);
    }

    /** The field a generates b. */
    public static boolean strengthens(String a, String b) {
        return generates(a, b);
    }

    /** b generates the field a, so b is drained. */
    public static boolean drains(String a, String b) {
        // Arguments are swapped: true when b generates a.
        return generates(b, a);
    }

    /** b controls the field a, so b spends itself. */
    public static boolean exhausts(String a, String b) {
        // Same test as restrains: b controls a.
        return controls(b, a);
    }

    /** Element counts of the eight characters of four pillars, e.g. "木2 火1 土3 金1 水1". */
    public static CharSequence wuXingCount(String year, String month, String day, String hour) {
        int[] counts = new int[5];
        // Concatenation turns a null pillar into "null". Those letters match no element, so it
        // simply counts nothing.
        String all = "" + year + month + day + hour;
        for (int i = 0; i < all.length(); i++) {
            // Each character is scored alone, so a branch adds only its main-qi element.
            int e = elementIndex(all.substring(i, i + 1));
            if (e >= 0) counts[e]++;
        }
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < 5; k++) {
            if (k > 0) sb.append(' ');
            // All five elements are listed, zero counts included.
            sb.append(ELEMENTS[k]).append(counts[k]);
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ ten gods

    /**
     * Ten god of a stem (or of a branch, through its main hidden stem) seen from the day stem;
     * "" when either is unknown.
     */
    public static String tenGod(String dayStem, String other) {
        int d = stemIndex(dayStem);
        int o = stemIndex(other);
        if (o < 0) {
            int b = branchIndex(other);
            // A branch is scored through its main hidden stem, e.g. 子 through 癸.
            if (b >= 0) o = stemIndex(HIDDEN[b][0]);
        }
        if (d < 0 || o < 0) return "";
        int ed = STEM_ELEMENT[d];
        int eo = STEM_ELEMENT[o];
        // Worked: day 甲 (木 0) against 庚 (金 3) gives rel 3, the controller. Both are even, so the
        // column is 0: 七杀.
        int rel = ((eo - ed) % 5 + 5) % 5;  // 0 same, 1 generated, 2 controlled, 3 controller, 4 generator
        // Equal parity picks column 0: 比肩, 食神, 偏财, 七杀, 枭神.
        int same = (d % 2 == o % 2) ? 0 : 1;
        return TEN_GODS[rel][same];
    }

    public static String shiShen(String dayStem, String other) {
        return tenGod(dayStem, other);
    }

    public static String shishenOf(String dayStem, String other) {
        return tenGod(dayStem, other);
    }

    public static String stemTenGod(String dayStem, String stem) {
        return tenGod(dayStem, stem);
    }

    public static String stemSymbol(String dayStem, String stem) {
        return tenGod(dayStem, stem);
    }

    public static String branchTenGod(String dayStem, String branch) {
        return tenGod(dayStem, branch);
    }

    public static String branchShiShen(String dayStem, String branch) {
        return tenGod(dayStem, branch);
    }

    /** The two stems whose years share a stem's place in the ten-year luck cycle, e.g. "乙、庚". */
    public static String stemName(String stem) {
        int s = stemIndex(stem);
        if (s < 0) return "";
        // s and s + 5 form the pair, e.g. 乙 (1) and 庚 (6). min and max put the lower index first,
        // so 庚 also gives "乙、庚".
        int a = Math.min(s, (s + 5) % 10);
        int b = Math.max(s, (s + 5) % 10);
        return stemNames[a] + "、" + stemNames[b];
    }

    // ------------------------------------------------------------------ hidden stems

    /**
     * Hidden stems of a branch: main, middle and residual qi, "0" in an empty slot (four slots);
     * four "0" for an unknown branch. A fresh array each call.
     */
    public static String[] hiddenStems(String branch) {
        int b = branchIndex(branch);
        // An unknown branch gets four placeholders rather than null.
        if (b < 0) return new String[]{"0", "0", "0", "0"};
        // A clone, so callers may change the result without altering the table.
        return HIDDEN[b].clone();
    }

    public static String[] altHiddenStems(String branch) {
        return hiddenStems(branch);
    }

    public static String[] hiddenStemsOf(String branch) {
        return hiddenStems(branch);
    }

    /** The standard hidden stems, used where no custom setting is stored. */
    public static String[] getDefaultValues(String branch) {
        return hiddenStems(branch);
    }

    /** The 纳音 of a pillar, e.g. "海中金" for 甲子 (HintBuilder reads the element from it); "" for an unknown key. */
    public static String lookupCode(Object key) {
        if (key == null) return "";
        // Any object is read through String.valueOf, so text that is not a pillar gives "".
        return nayin(String.valueOf(key));
    }

    // ------------------------------------------------------------------ twelve stages

    /** Twelve-stage name of a stem at a branch (长生 ... 养); "" when either is unknown. */
    public static String growthStage(String stem, String branch) {
        int s = stemIndex(stem);
        int b = branchIndex(branch);
        if (s < 0 || b < 0) return "";
        int start = STAGE_START[s];
        // Yang stems count forward from their 长生 branch and yin stems backward. 甲 starts at 亥
        // (11), so 子 gives step -11, which is 1: 沐浴.
        int step = (s % 2 == 0) ? (b - start) : (start - b);
        // The double mod keeps a negative step within 0..11.
        return STAGES[(step % 12 + 12) % 12];
    }

    public static String zhangSheng(String stem, String branch) {
        return growthStage(stem, branch);
    }

    public static String lifeStage(String stem, String branch) {
        return growthStage(stem, branch);
    }

    public static String combinedText(String stem, String branch) {
        return growthStage(stem, branch);
    }

    public static CharSequence branchZsLabel(String stem, String branch) {
        return growthStage(stem, branch);
    }

    // ------------------------------------------------------------------ nayin and void

    /** Nayin of a pillar, e.g. 甲子 → 海中金; "" when it is not a pillar. */
    public static String nayin(String ganZhi) {
        int i = cycleIndexOf(ganZhi);
        // Each pair of the cycle shares one nayin, hence i / 2. 乙丑 (1) gives 海中金, like 甲子.
        return i < 0 ? "" : NAYIN[i / 2];
    }

    public static String naYin(String ganZhi) {
        return nayin(ganZhi);
    }

    /** The two void branches (空亡) of a pillar's decade, e.g. 甲子 → 戌亥; "" when not a pillar. */
    public static String xunKong(String ganZhi) {
        int i = cycleIndexOf(ganZhi);
        if (i < 0) return "";
        // head is the branch of the decade's 甲 pillar, found by stepping back i % 10 from i % 12.
        // Worked: 丙寅 (2) gives head 0, so the void is 戌亥. 甲戌 (10) gives head 10, so the void is
        // 申酉.
        int head = (i % 12 - i % 10 + 12) % 12;
        return branchNames[(head + 10) % 12] + branchNames[(head + 11) % 12];
    }

    public static String getXunKong(String ganZhi) {
        return xunKong(ganZhi);
    }

    public static String voidBranches(String ganZhi) {
        return xunKong(ganZhi);
    }

    public static String kongWang(String ganZhi) {
        return xunKong(ganZhi);
    }

    // ------------------------------------------------------------------ branch pairs

    /** Six combination (六合). */
    public static boolean combines(String a, String b) {
        int x = branchIndex(a);
        int y = branchIndex(b);
        // Table lookup. LIU_HE is symmetric, so the argument order does not matter.
        return x >= 0 && y >= 0 && LIU_HE[x] == y;
    }

    /** Clash (冲). */
    public static boolean clashes(String a, String b) {
        int x = branchIndex(a);
        int y = branchIndex(b);
        // Opposite branches are six apart, e.g. 子 (0) and 午 (6).
        return x >= 0 && y >= 0 && (x + 6) % 12 == y;
    }

    /** Punishment (刑): a punishes b (子卯 both ways, 寅巳申 and 丑戌未 in turn, 辰午酉亥 themselves). */
    public static boolean punishes(String a, String b) {
        int x = branchIndex(a);
        int y = branchIndex(b);
        if (x < 0 || y < 0) return false;
        // 子 and 卯 punish each other, so both directions are true.
        if ((x == 0 && y == 3) || (x == 3 && y == 0)) return true;
        // This three-way cycle runs one way: 寅 punishes 巳, but 巳 does not punish 寅.
        if ((x == 2 && y == 5) || (x == 5 && y == 8) || (x == 8 && y == 2)) return true;
        if ((x == 1 && y == 10) || (x == 10 && y == 7) || (x == 7 && y == 1)) return true;
        // Self-punishment applies only to 辰, 午, 酉 and 亥 against themselves.
        return x == y && (x == 4 || x == 6 || x == 9 || x == 11);
    }

    /** Harm (害, 穿). */
    public static boolean harms(String a, String b) {
        int x = branchIndex(a);
        int y = branchIndex(b);
        // HARM pairs are symmetric, so either argument order gives the same answer.
        return x >= 0 && y >= 0 && HARM[x] == y;
    }

    /** Break (破). */
    public static boolean breaks(String a, String b) {
        int x = branchIndex(a);
        int y = branchIndex(b);
        return x >= 0 && y >= 0 && BREAK[x] == y;
    }

    /** Stem a controls stem b with the same yin-yang (天克). */
    public static boolean stemsMatch(String a, String b) {
        // The stemIndex checks keep branches out, since controls and isStrongPair also accept
        // branches.
        return stemIndex(a) >= 0 && stemIndex(b) >= 0 && controls(a, b) && isStrongPair(a, b);
    }

    /** Branches a and b clash (地冲). */
    public static boolean branchesMatch(String a, String b) {
        return clashes(a, b);
    }

    /** The relations between two branches, e.g. "六合", "冲 破"; "" when there is none. */
    public static String branchRelation(String a, String b) {
        StringBuilder sb = new StringBuilder();
        if (combines(a, b)) append(sb, "六合");
        // 三合 here means two branches of one group including its 旺 branch, e.g. 子辰. 申辰 alone is not
        // reported.
        if (halfCombination(branchIndex(a), branchIndex(b)) >= 0) append(sb, "三合");
        if (clashes(a, b)) append(sb, "冲");
        // Tested both ways because punishes is directional.
        if (punishes(a, b) || punishes(b, a)) append(sb, "刑");
        if (harms(a, b)) append(sb, "害");
        if (breaks(a, b)) append(sb, "破");
        return sb.toString();
    }

    private static void append(StringBuilder sb, String s) {
        // Items are separated by a single space, with none before the first.
        if (sb.length() > 0) sb.append(' ');
        sb.append(s);
    }

    // the 三合 group two branches belong to when one of them is the 旺 branch, else -1
    private static int halfCombination(int x, int y) {
        // The same branch twice is never a pair.
        if (x < 0 || y < 0 || x == y) return -1;
        for (int g = 0; g < 4; g++) {
            int[] t = SAN_HE[g];
            boolean hasX = x == t[0] || x == t[1] || x == t[2];
            boolean hasY = y == t[0] || y == t[1] || y == t[2];
            // At least one of the two must be the 旺 branch t[1]. The 生 and 墓 branches alone do not
            // count.
            if (hasX && hasY && (x == t[1] || y == t[1])) return g;
        }
        return -1;
    }

    // ------------------------------------------------------------------ four-pillar relations

    private static String[] four(String a, String b, String c, String d) {
        return new String[]{a, b, c, d};
    }

    private static void addOnce(StringBuilder sb, String s) {
        // The test is by substring, so s is skipped whenever it already occurs anywhere in sb.
        if (sb.indexOf(s) >= 0) return;
        append(sb, s);
    }

    /** Stem combinations among the four stems, e.g. "甲己合土". */
    public static String ganHe(String a, String b, String c, String d) {
        String[] p = four(a, b, c, d);
        StringBuilder sb = new StringBuilder();
        // Each unordered pair of the four is tested once, with i < j.
        for (int i = 0; i < 4; i++) {
            for (int j = i + 1; j < 4; j++) {
                int x = stemIndex(p[i]);
                int y = stemIndex(p[j]);
                // && binds tighter than ||. The test skips unknown stems and pairs that are not
                // five apart, and that includes a stem paired with itself.
                if (x < 0 || y < 0 || (x + 5) % 10 != y && (y + 5) % 10 != x) continue;
                int lo = Math.min(x, y);
                // Partners differ by 5, so lo is below 5 and lo + 5 stays in range. 甲 (0)
                // therefore names 甲己合土.
                addOnce(sb, stemNames[lo] + stemNames[lo + 5] + "合" + STEM_HE_ELEMENT[lo]);
            }
        }
        return sb.toString();
    }

    /** Three meetings (三会) found among the four branches, e.g. "寅卯辰会木". */
    public static String zhi3Hui(String a, String b, String c, String d) {
        // Only presence counts, so a repeated branch adds nothing.
        boolean[] has = present(a, b, c, d);
        StringBuilder sb = new StringBuilder();
        for (int g = 0; g < 4; g++) {
            int[] t = SAN_HUI[g];
            if (has[t[0]] && has[t[1]] && has[t[2]]) {
                addOnce(sb, branchNames[t[0]] + branchNames[t[1]] + branchNames[t[2]] + "会" + SAN_HUI_ELEMENT[g]);
            }
        }
        return sb.toString();
    }

    /** Three combinations (三合) and half combinations (半合) among the four branches. */
    public static String zhi3He(String a, String b, String c, String d) {
        boolean[] has = present(a, b, c, d);
        StringBuilder sb = new StringBuilder();
        for (int g = 0; g < 4; g++) {
            int[] t = SAN_HE[g];
            if (has[t[0]] && has[t[1]] && has[t[2]]) {
                // A full group is reported as a whole, and its halves are then not listed.
                addOnce(sb, branchNames[t[0]] + branchNames[t[1]] + branchNames[t[2]] + "合" + SAN_HE_ELEMENT[g]);
            } else if (has[t[1]] && (has[t[0]] || has[t[2]])) {
                // A half needs the 旺 branch. 生 plus 墓 without it is reported by zhiJiaGong as 拱.
                if (has[t[0]]) addOnce(sb, branchNames[t[0]] + branchNames[t[1]] + "半合" + SAN_HE_ELEMENT[g]);
                if (has[t[2]]) addOnce(sb, branchNames[t[1]] + branchNames[t[2]] + "半合" + SAN_HE_ELEMENT[g]);
            }
        }
        return sb.toString();
    }

    /** Six combinations (六合) among the four branches, e.g. "子丑合土". */
    public static String zhi6He(String a, String b, String c, String d) {
        String[] p = four(a, b, c, d);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            for (int j = i + 1; j < 4; j++) {
                if (!combines(p[i], p[j])) continue;
                int x = branchIndex(p[i]);
                int y = branchIndex(p[j]);
                // Both partners carry the same LIU_HE_ELEMENT, so indexing by x is enough. The
                // lower branch is written first.
                addOnce(sb, branchNames[Math.min(x, y)] + branchNames[Math.max(x, y)] + "合" + LIU_HE_ELEMENT[x]);
            }
        }
        return sb.toString();
    }

    /** Clashes (冲) among the four branches, e.g. "子午冲". */
    public static String zhiCong(String a, String b, String c, String d) {
        String[] p = four(a, b, c, d);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            for (int j = i + 1; j < 4; j++) {
                if (clashes(p[i], p[j])) {
                    int x = branchIndex(p[i]);
                    int y = branchIndex(p[j]);
                    // The lower index is written first, so 午 before 子 in the chart still reads
                    // 子午冲.
                    addOnce(sb, branchNames[Math.min(x, y)] + branchNames[Math.max(x, y)] + "冲");
                }
            }
        }
        return sb.toString();
    }

    /** Punishments (刑) among the four branches, e.g. "子卯刑", "午午自刑". */
    public static String zhiXing(String a, String b, String c, String d) {
        String[] p = four(a, b, c, d);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            for (int j = i + 1; j < 4; j++) {
                int x = branchIndex(p[i]);
                int y = branchIndex(p[j]);
                if (x < 0 || y < 0) continue;
                // Equal branches form a self-punishment only for 辰, 午, 酉 and 亥. 子子 reports
                // nothing.
                if (x == y) {
                    if (punishes(p[i], p[j])) addOnce(sb, branchNames[x] + branchNames[x] + "自刑");
                } else if (punishes(p[i], p[j])) {
                    // The punisher is written first, e.g. 寅巳刑 and 巳申刑.
                    addOnce(sb, branchNames[x] + branchNames[y] + "刑");
                } else if (punishes(p[j], p[i])) {
                    addOnce(sb, branchNames[y] + branchNames[x] + "刑");
                }
            }
        }
        return sb.toString();
    }

    /** Harms (穿) among the four branches, e.g. "子未穿". */
    public static String zhiChuan(String a, String b, String c, String d) {
        String[] p = four(a, b, c, d);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            for (int j = i + 1; j < 4; j++) {
                if (harms(p[i], p[j])) {
                    int x = branchIndex(p[i]);
                    int y = branchIndex(p[j]);
                    // The lower index is written first, as in zhiCong.
                    addOnce(sb, branchNames[Math.min(x, y)] + branchNames[Math.max(x, y)] + "穿");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Held branches among the four: two branches one apart around a missing branch (夹, e.g.
     * "子寅夹丑"), and the 生 and 墓 branches of a three combination around its missing 旺 branch
     * (拱, e.g. "申辰拱子").
     */
    public static String zhiJiaGong(String a, String b, String c, String d) {
        String[] p = four(a, b, c, d);
        boolean[] has = present(a, b, c, d);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            for (int j = i + 1; j < 4; j++) {
                int x = branchIndex(p[i]);
                int y = branchIndex(p[j]);
                if (x < 0 || y < 0 || x == y) continue;
                int lo = Math.min(x, y);
                int hi = Math.max(x, y);
                // One branch apart around an absent middle: 子 (0) and 寅 (2) hold 丑 only when 丑 is
                // not among the four.
                if (hi - lo == 2 && !has[lo + 1]) {
                    addOnce(sb, branchNames[lo] + branchNames[hi] + "夹" + branchNames[lo + 1]);
                } else if (hi - lo == 10 && !has[(hi + 1) % 12]) {
                    addOnce(sb, branchNames[hi] + branchNames[lo] + "夹" + branchNames[(hi + 1) % 12]);
                }
                for (int g = 0; g < 4; g++) {
                    int[] t = SAN_HE[g];
                    // Only the 生 and 墓 ends count, e.g. 申 and 辰 around a missing 子. Either may
                    // come first among the pillars.
                    if ((x == t[0] && y == t[2] || x == t[2] && y == t[0]) && !has[t[1]]) {
                        addOnce(sb, branchNames[t[0]] + branchNames[t[2]] + "拱" + branchNames[t[1]]);
                    }
                }
            }
        }
        return sb.toString();
    }

    private static boolean[] present(String a, String b, String c, String d) {
        boolean[] has = new boolean[12];
        for (String s : four(a, b, c, d)) {
            int x = branchIndex(s);
            // Unknown or null branches are simply left out.
            if (x >= 0) has[x] = true;
        }
        return has;
    }

    // ------------------------------------------------------------------ months, palaces, hints

    /**
     * The palace pillar on a branch for a year with the given stem (五虎遁), e.g. (甲, 寅) → 丙寅;
     * "" when the stem or branch is unknown.
     */
    public static String pairWithBranch(String yearStem, String branch) {
        int s = stemIndex(yearStem);
        int b = branchIndex(branch);
        if (s < 0 || b < 0) return "";
        // Worked: 甲 (0) puts 丙 (2) on 寅. 戊 (4) gives 10 % 10 = 0, which puts 甲 on 寅.
        int first = ((s % 5) * 2 + 2) % 10;  // stem on 寅
        // Steps onward from 寅: 子 is 10 steps on, so in a 甲 year it gets (2 + 10) % 10 = 丙, giving
        // 丙子.
        int steps = (b - 2 + 12) % 12;
        return stemNames[(first + steps) % 10] + branchNames[b];
    }

    /**
     * Name of the palace on branch when 命宫 is on baseBranch; the palaces follow 命宫 backwards
     * through the branches. "" when either branch is unknown.
     */
    public static String gongName(String baseBranch, String branch) {
        int m = branchIndex(baseBranch);
        int b = branchIndex(branch);
        if (m < 0 || b < 0) return "";
        // Counted backwards: with 命宫 on 寅 (2), 丑 (1) gives 1, 兄弟.
        return PALACES[(m - b + 12) % 12];
    }

    /**
     * Whether branch is the monthly general (月将) of a term, a lunar month or a branch: 雨水
     * (and 惊蛰 after it) and 正月 give 亥, 春分 and 二月 give 戌, ... 大寒 and 腊月 give 子.
     */
    public static boolean matches(String key, String branch) {
        int b = branchIndex(branch);
        if (key == null || b < 0) return false;
        // A single branch as the key matches only itself.
        if (key.length() == 1 && branchIndex(key) >= 0) return branchIndex(key) == b;
        int general = -1;
        for (int i = 0; i < 24; i++) {
            if (TERMS[i].equals(key)) {
                // 中气 sit at odd places; a 节 takes the 中气 before it
                int qi = (i % 2 == 1) ? i : (i + 23) % 24;
                // Worked: 惊蛰 (2) takes 雨水 (1), month 0, general 亥 (11). 大寒 (23) gives month 11,
                // general 子. 立春 falls back to 大寒, so it also gives 子.
                int month = (qi - 1) / 2;  // 雨水 → 0
                general = (11 - month + 12) % 12;
            }
        }
        // Month names are tried only when no term matched. 正月 gives 亥 and 冬月 (10) gives 丑.
        for (int i = 0; i < 12 && general < 0; i++) {
            if (monthNames[i].equals(key)) general = (11 - i + 12) % 12;
        }
        // An unknown key leaves general at -1, which no branch index equals.
        return general == b;
    }

    /** The element in command (旺) in the month of a branch, e.g. 寅 → "木旺". */
    public static String branchHint(String monthBranch) {
        int b = branchIndex(monthBranch);
        if (b < 0) return "";
        // Unknown branches return "" above, so this always names one of the five elements.
        return ELEMENTS[seasonElement(b)] + "旺";
    }

    // element in command: 寅卯 木, 巳午 火, 申酉 金, 亥子 水, the four tomb months 土
    private static int seasonElement(int b) {
        if (b == 2 || b == 3) return 0;
        if (b == 5 || b == 6) return 1;
        if (b == 8 || b == 9) return 3;
        if (b == 11 || b == 0) return 4;
        // 辰, 未, 戌 and 丑 fall through to 土.
        return 2;
    }

    /**
     * The nayin of a pillar with its state (旺 相 休 囚 死) in the month of a branch, e.g.
     * "海中金 休"; "" when the pillar or branch is unknown.
     */
    public static String pillarHint(String pillar, String monthBranch) {
        String na = nayin(pillar);
        int b = branchIndex(monthBranch);
        // A nayin name is three characters with the element last, e.g. 海中金 ends in 金.
        if (na.length() < 3 || b < 0) return "";
        int e = elementIndex(na.substring(2, 3));
        int season = seasonElement(b);
        String[] states = {"旺", "相", "死", "囚", "休"};
        // same element 旺, generated by the season 相, controls the season 囚, controlled 死,
        // generates the season 休
        int rel = ((e - season) % 5 + 5) % 5;
        return na + " " + states[rel];
    }

    // -- chart

    // -- settings

    // -- main

    // -- qimen

    // -- liuyao

    // -- ziwei

    // -- compass

    // -- calendar

    // -- account

    // -- content

    // -- collection

    // -- payment
}
