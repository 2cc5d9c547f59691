package app.chart.view;

import java.util.ArrayList;

/**
 * Builds the chart's relation notes: a luck pillar (stemChar/branchChar, showChars) or a flow
 * year (flowStem/flowBranch, showFlowYear) against the four natal pillars, by the standard
 * relations 天干五合, 地支六合, 三合, 半合, 三会, 暗合, 六冲, 三刑, 六害, 六破.
 * Use: setParams or setPillars with the natal pillars, then reset() for a luck or prepare() for a
 * flow year (prepare() takes the luck from the last pillar reset() analysed, as BzShowForm shows
 * the luck before its flow years). An empty note means "no such relation". Entry collects the
 * parts of one note line, Joiner and NoteBuilder join notes with a separator, skipping empty ones.
 */
public class CharAnalyzer {
    public class Entry {
        public ArrayList<String> parts = new ArrayList<String>();

        public void add(String part) {
            parts.add(part);
        }
    }

    /** Joins the non-empty texts added, separator between them. */
    public class Joiner {
        public String separator;
        public String text = "";

        public Joiner(String separator) {
            this.separator = separator;
        }

        public void add(String s) {
            // Empty and null texts are dropped, so a missing relation adds neither a line nor a
            // separator.
            if (s == null || s.length() == 0) return;
            text = text.length() == 0 ? s : text + separator + s;
        }
    }

    /** Joins the non-empty notes appended, separator between them. */
    public class NoteBuilder {
        public String separator;
        public String result = "";

        public NoteBuilder(String separator) {
            this.separator = separator;
        }

        public void append(String s) {
            if (s == null || s.length() == 0) return;
            result = result.length() == 0 ? s : result + separator + s;
        }
    }

    static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    static final String[] PILLAR_NAMES = {"年", "月", "日", "时"};
    /** 天干五合 and what each pair becomes. */
    static final String[][] STEM_COMBINATIONS = {{"甲", "己", "土"}, {"乙", "庚", "金"}, {"丙", "辛", "水"}, {"丁", "壬", "木"}, {"戊", "癸", "火"}};
    /** 地支六合 and what each pair becomes. */
    static final String[][] SIX_COMBINATIONS = {{"子", "丑", "土"}, {"寅", "亥", "木"}, {"卯", "戌", "火"}, {"辰", "酉", "金"}, {"巳", "申", "水"}, {"午", "未", "土"}};
    /** 半合: the 旺 branch of a 三合 with its 生 or 墓 branch. */
    static final String[][] HALF_COMBINATIONS = {{"申", "子", "水"}, {"子", "辰", "水"}, {"亥", "卯", "木"}, {"卯", "未", "木"},
            {"寅", "午", "火"}, {"午", "戌", "火"}, {"巳", "酉", "金"}, {"酉", "丑", "金"}};
    /** 地支暗合. */
    static final String[][] HIDDEN_COMBINATIONS = {{"卯", "申"}, {"午", "亥"}, {"丑", "寅"}};
    /**
     * Tables without a third column make find return "", which is a match with nothing to become.
     */
    static final String[][] CLASHES = {{"子", "午"}, {"丑", "未"}, {"寅", "申"}, {"卯", "酉"}, {"辰", "戌"}, {"巳", "亥"}};
    static final String[][] HARMS = {{"子", "未"}, {"丑", "午"}, {"寅", "巳"}, {"卯", "辰"}, {"申", "亥"}, {"酉", "戌"}};
    static final String[][] BREAKS = {{"子", "酉"}, {"午", "卯"}, {"巳", "申"}, {"寅", "亥"}, {"辰", "丑"}, {"戌", "未"}};
    /** 刑 between two branches: 子卯 无礼之刑, 寅巳申 无恩之刑, 丑戌未 恃势之刑. */
    static final String[][] PUNISHMENTS = {{"子", "卯"}, {"寅", "巳"}, {"巳", "申"}, {"申", "寅"}, {"丑", "戌"}, {"戌", "未"}, {"未", "丑"}};
    /** 自刑. */
    static final String SELF_PUNISHMENT = "辰午酉亥";
    /** 天干相冲. */
    static final String[][] STEM_CLASHES = {{"甲", "庚"}, {"乙", "辛"}, {"丙", "壬"}, {"丁", "癸"}};
    /** 三合 in the order triadNote reports the last two: 金 then 水. */
    static final String[][] LATE_TRIADS = {{"巳酉丑", "三合金"}, {"申子辰", "三合水"}};

    public String stemChar = "";
    public String branchChar = "";
    public String prefix = "";
    public String suffix = "";
    public String flowStem = "";
    public String flowBranch = "";
    public String luckStem = "";
    public String luckBranch = "";
    public String yearStem = "", monthStem = "", dayStem = "", hourStem = "";
    public String yearBranch = "", monthBranch = "", dayBranch = "", hourBranch = "";
    /**
     * A pillar shorter than two characters splits into an empty stem and branch, which match
     * nothing.
     */
    public String[] pillars = {"", "", "", ""};
    /** Which of LATE_TRIADS the next triadNote call reports; prepare() starts it again. */
    public int triadIndex = 0;

    /** The four natal pillars for the luck notes. */
    public void setParams(String year, String month, String day, String hour) {
        setPillars(year, month, day, hour);
    }

    /** The four natal pillars, e.g. "庚午". */
    public void setPillars(String year, String month, String day, String hour) {
        pillars = new String[]{text(year), text(month), text(day), text(hour)};
    }

    /** Splits the natal pillars; call after setParams and stemChar/branchChar, before the luck notes. */
    public void reset() {
        // stemChar and branchChar must already hold the luck pillar, because they are copied into
        // luckStem and luckBranch here.
        yearStem = stem(pillars[0]);
        monthStem = stem(pillars[1]);
        dayStem = stem(pillars[2]);
        hourStem = stem(pillars[3]);
        yearBranch = branch(pillars[0]);
        monthBranch = branch(pillars[1]);
        dayBranch = branch(pillars[2]);
        hourBranch = branch(pillars[3]);
        luckStem = stemChar;
        luckBranch = branchChar;
    }

    /** As reset(), for a flow year: the luck is the pillar last analysed. */
    public void prepare() {
        // stemChar and branchChar must still hold the luck pillar here. If they were set to the
        // flow pillar first, the flow year would be compared with itself.
        reset();
        triadIndex = 0;
    }

    // ---- relations

    static String text(String s) {
        return s == null ? "" : s;
    }

    static String stem(String pillar) {
        return pillar.length() >= 2 ? pillar.substring(0, 1) : "";
    }

    static String branch(String pillar) {
        return pillar.length() >= 2 ? pillar.substring(1, 2) : "";
    }

    static String find(String[][] table, String a, String b) {
        // This returns null when there is no match or either side is empty. The order of a and b
        // does not matter.
        if (a.length() == 0 || b.length() == 0) return null;
        for (String[] row : table) {
            if ((row[0].equals(a) && row[1].equals(b)) || (row[0].equals(b) && row[1].equals(a))) {
                return row.length > 2 ? row[2] : "";
            }
        }
        return null;
    }

    public static boolean isStemCombination(String a, String b) {
        return find(STEM_COMBINATIONS, a, b) != null;
    }

    public static boolean isSixCombination(String a, String b) {
        return find(SIX_COMBINATIONS, a, b) != null;
    }

    public static boolean isClash(String a, String b) {
        return find(CLASHES, a, b) != null;
    }

    public static boolean isPunishment(String a, String b) {
        // 自刑 applies only when both branches are the same one of 辰午酉亥, since PUNISHMENTS holds no
        // equal pair.
        return find(PUNISHMENTS, a, b) != null || (a.equals(b) && a.length() == 1 && SELF_PUNISHMENT.contains(a));
    }

    /** 天克: one stem controls the other, both yang or both yin (七杀). */
    public static boolean isStemControl(String a, String b) {
        int i = index(STEMS, a), j = index(STEMS, b);
        if (i < 0 || j < 0 || i % 2 != j % 2) return false;
        // i / 2 is the element (木 0, 火 1, 土 2, 金 3, 水 4), and equal parity means equal polarity. A
        // d of 2 means a controls b, and 3 means b controls a: 甲 with 戊 gives 2, and 甲 with 庚
        // gives (3 - 0 + 5) % 5 = 3. Both directions count.
        int d = ((j / 2) - (i / 2) + 5) % 5;
        return d == 2 || d == 3;
    }

    static int index(String[] names, String s) {
        for (int i = 0; i < names.length; i++) if (names[i].equals(s)) return i;
        return -1;
    }

    /** The three branches are exactly the three of group (in any order). */
    static boolean isGroup(String group, String a, String b, String c) {
        if (a == null || b == null || c == null) return false;
        // A repeated branch never completes a group.
        if (a.equals(b) || b.equals(c) || a.equals(c)) return false;
        return a.length() == 1 && b.length() == 1 && c.length() == 1
                && group.contains(a) && group.contains(b) && group.contains(c);
    }

    public boolean isChouXuWeiPunishment(String natal, String luck, String flow) {
        return isGroup("丑戌未", natal, luck, flow);
    }

    public boolean isYinSiShenPunishment(String natal, String luck, String flow) {
        return isGroup("寅巳申", natal, luck, flow);
    }

    public boolean isWoodMeeting(String natal, String luck, String flow) {
        return isGroup("寅卯辰", natal, luck, flow);
    }

    public boolean isFireMeeting(String natal, String luck, String flow) {
        return isGroup("巳午未", natal, luck, flow);
    }

    public boolean isMetalMeeting(String natal, String luck, String flow) {
        return isGroup("申酉戌", natal, luck, flow);
    }

    public boolean isWaterMeeting(String natal, String luck, String flow) {
        return isGroup("亥子丑", natal, luck, flow);
    }

    public boolean isWoodTriad(String natal, String luck, String flow) {
        return isGroup("亥卯未", natal, luck, flow);
    }

    public boolean isFireTriad(String natal, String luck, String flow) {
        return isGroup("寅午戌", natal, luck, flow);
    }

    // ---- note builders

    String[] natalStems() {
        return new String[]{yearStem, monthStem, dayStem, hourStem};
    }

    String[] natalBranches() {
        return new String[]{yearBranch, monthBranch, dayBranch, hourBranch};
    }

    /** One line per natal pillar (and the luck, for a flow year) that pairs with s in table. */
    String pairNote(String[][] table, String who, String s, String part, boolean withLuck, String relation) {
        Joiner notes = new Joiner("\n");
        // Any part other than "干" compares branches.
        String[] natal = part.equals("干") ? natalStems() : natalBranches();
        for (int i = 0; i < 4; i++) {
            String became = find(table, s, natal[i]);
            if (became != null) {
                // A relation from a two-column table gets no "化" ending.
                notes.add(who + part + s + "与" + PILLAR_NAMES[i] + part + natal[i] + relation + (became.length() > 0 ? "化" + became : ""));
            }
        }
        // Only the flow-year notes also compare with the luck.
        if (withLuck) {
            String luck = part.equals("干") ? luckStem : luckBranch;
            String became = find(table, s, luck);
            if (became != null) {
                notes.add(who + part + s + "与大运" + part + luck + relation + (became.length() > 0 ? "化" + became : ""));
            }
        }
        return notes.text;
    }

    String luckNote(String note) {
        // An empty note stays empty, so prefix and suffix never appear alone. Only the luck notes
        // are wrapped, not the flow-year ones.
        return note.length() == 0 ? "" : prefix + note + suffix;
    }

    /** 天干五合 of the luck stem with the natal stems. */
    public String stemPair(String stem, String branch) {
        return luckNote(pairNote(STEM_COMBINATIONS, "大运", stem, "干", false, "五合"));
    }

    /** 天克地冲 of the luck pillar with a natal pillar. */
    public String branchPair(String stem, String branch) {
        Joiner notes = new Joiner("\n");
        String[] stems = natalStems(), branches = natalBranches();
        for (int i = 0; i < 4; i++) {
            // Both tests apply to the same pillar: the luck must control that pillar's stem and
            // clash its branch.
            if (isStemControl(stem, stems[i]) && isClash(branch, branches[i])) {
                notes.add("大运" + stem + branch + "与" + PILLAR_NAMES[i] + "柱" + stems[i] + branches[i] + "天克地冲");
            }
        }
        return luckNote(notes.text);
    }

    String luckBranchNote(String[][] table, String b, int pillar, String relation) {
        // pillar runs from 0 (year) to 3 (hour).
        String natal = natalBranches()[pillar];
        String became = find(table, b, natal);
        return became == null ? "" : luckNote("大运支" + b + "与" + PILLAR_NAMES[pillar] + "支" + natal + relation);
    }

    /** 六冲 of the luck branch with the month branch (月令). */
    public String monthNote(String b) {
        return luckBranchNote(CLASHES, b, 1, "六冲");
    }

    /** 六冲 of the luck branch with the day branch. */
    public String dayNote(String b) {
        return luckBranchNote(CLASHES, b, 2, "六冲");
    }

    /** 六冲 of the luck branch with the year and hour branches. */
    public String zhiNote(String b) {
        // The year line comes first, then the hour line, and a pillar without a clash adds
        // nothing.
        Joiner notes = new Joiner("\n");
        notes.add(luckBranchNote(CLASHES, b, 0, "六冲"));
        notes.add(luckBranchNote(CLASHES, b, 3, "六冲"));
        return notes.text;
    }

    /** 相刑 of the luck branch with the natal branches (子卯, 寅巳申, 丑戌未). */
    public String yearNote(String b) {
        return luckNote(pairNote(PUNISHMENTS, "大运", b, "支", false, "相刑"));
    }

    /** 自刑 (辰午酉亥) of the luck branch with the same natal branch. */
    public String timeNote(String b) {
        Joiner notes = new Joiner("\n");
        String[] natal = natalBranches();
        for (int i = 0; i < 4; i++) {
            // Equal branches outside 辰午酉亥 give no note.
            if (b.length() == 1 && SELF_PUNISHMENT.contains(b) && b.equals(natal[i])) {
                notes.add("大运支" + b + "与" + PILLAR_NAMES[i] + "支" + natal[i] + "自刑");
            }
        }
        return luckNote(notes.text);
    }

    /** 六破 of the luck branch with the natal branches. */
    public String hourNote(String b) {
        return luckNote(pairNote(BREAKS, "大运", b, "支", false, "相破"));
    }

    /** 天干相冲 of the luck stem with the natal stems. */
    public String stemNote(String s) {
        return luckNote(pairNote(STEM_CLASHES, "大运", s, "干", false, "相冲"));
    }

    /** 地支六合 of the luck branch with the natal branches. */
    public String ganNote(String b) {
        return luckNote(pairNote(SIX_COMBINATIONS, "大运", b, "支", false, "六合"));
    }

    /** 六害 of the luck branch with the natal branches. */
    public String extraNote(String b) {
        return luckNote(pairNote(HARMS, "大运", b, "支", false, "相害"));
    }

    /** 天克地冲 of the flow-year pillar with the natal pillars and the luck. */
    public String pillarClashNote(String s, String b) {
        Joiner notes = new Joiner("\n");
        String[] stems = natalStems(), branches = natalBranches();
        for (int i = 0; i < 4; i++) {
            if (isStemControl(s, stems[i]) && isClash(b, branches[i])) {
                notes.add("流年" + s + b + "与" + PILLAR_NAMES[i] + "柱" + stems[i] + branches[i] + "天克地冲");
            }
        }
        if (isStemControl(s, luckStem) && isClash(b, luckBranch)) {
            notes.add("流年" + s + b + "与大运" + luckStem + luckBranch + "天克地冲");
        }
        return notes.text;
    }

    /** 天合地合 of the flow-year pillar with the natal pillars and the luck. */
    public String pillarCombineNote(String s, String b) {
        Joiner notes = new Joiner("\n");
        String[] stems = natalStems(), branches = natalBranches();
        for (int i = 0; i < 4; i++) {
            if (isStemCombination(s, stems[i]) && isSixCombination(b, branches[i])) {
                notes.add("流年" + s + b + "与" + PILLAR_NAMES[i] + "柱" + stems[i] + branches[i] + "天合地合");
            }
        }
        if (isStemCombination(s, luckStem) && isSixCombination(b, luckBranch)) {
            notes.add("流年" + s + b + "与大运" + luckStem + luckBranch + "天合地合");
        }
        return notes.text;
    }

    /** 相刑 and 自刑 of the flow-year branch with the natal branches. */
    public String branchPunishmentNote(String b) {
        Joiner notes = new Joiner("\n");
        String[] natal = natalBranches();
        for (int i = 0; i < 4; i++) {
            if (isPunishment(b, natal[i])) {
                // Equal branches can only pass isPunishment as 自刑.
                notes.add("流年支" + b + "与" + PILLAR_NAMES[i] + "支" + natal[i] + (b.equals(natal[i]) ? "自刑" : "相刑"));
            }
        }
        return notes.text;
    }

    /** 相刑 and 自刑 of the flow-year branch with the luck branch. */
    public String pairPunishmentNote(String b) {
        // This note is not wrapped in prefix and suffix, like the other flow-year notes.
        if (!isPunishment(b, luckBranch)) return "";
        return "流年支" + b + "与大运支" + luckBranch + (b.equals(luckBranch) ? "自刑" : "相刑");
    }

    /** 三合金 on the first call after prepare(), 三合水 on the second: flow, luck and a natal branch. */
    public String triadNote(String luck, String flow) {
        // A third call and any later ones give "". The luck and flow branches must differ from
        // each other and from the natal branch for a triad to count.
        if (triadIndex >= LATE_TRIADS.length) return "";
        String[] triad = LATE_TRIADS[triadIndex++];
        Joiner notes = new Joiner("\n");
        String[] natal = natalBranches();
        for (int i = 0; i < 4; i++) {
            if (isGroup(triad[0], natal[i], luck, flow)) {
                notes.add("支" + flow + "和大运支" + luck + "、" + PILLAR_NAMES[i] + "支" + triad[0] + triad[1]);
            }
        }
        return notes.text;
    }

    /** 地支六合 of the flow-year branch with the natal branches and the luck. */
    public String sixCombinationNote(String b) {
        return pairNote(SIX_COMBINATIONS, "流年", b, "支", true, "六合");
    }

    /** 半合 of the flow-year branch with the natal branches and the luck. */
    public String halfCombinationNote(String b) {
        return pairNote(HALF_COMBINATIONS, "流年", b, "支", true, "半合");
    }

    /** 天干五合 of the flow-year stem with the natal stems and the luck. */
    public String stemCombinationNote(String s) {
        return pairNote(STEM_COMBINATIONS, "流年", s, "干", true, "五合");
    }

    /** 暗合 of the flow-year branch with the natal branches and the luck. */
    public String hiddenCombinationNote(String b) {
        return pairNote(HIDDEN_COMBINATIONS, "流年", b, "支", true, "暗合");
    }

    /** 六冲 of the flow-year branch with the natal branches and the luck. */
    public String branchClashNote(String b) {
        return pairNote(CLASHES, "流年", b, "支", true, "六冲");
    }

    /** 六破 of the flow-year branch with the natal branches and the luck. */
    public String branchBreakNote(String b) {
        return pairNote(BREAKS, "流年", b, "支", true, "相破");
    }

    /** 六害 of the flow-year branch with the natal branches and the luck. */
    public String branchHarmNote(String b) {
        return pairNote(HARMS, "流年", b, "支", true, "相害");
    }
}
