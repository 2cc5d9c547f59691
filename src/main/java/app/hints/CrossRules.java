package app.hints;

/**
 * The 吉神 predicates HintBuilder asks about a chart: 天乙贵人, 文昌, 学堂, 禄神, 天德, 月德, 驿马,
 * 将星, 华盖, 红鸾, 天喜 ... codeP, codeQ, codeR and codeS are the year, month, day and hour
 * pillars, each stem then branch; category is the sex (1 male, 0 female).
 */
public class CrossRules
{

    public int category = 1;
    public String codeP = "";
    public String codeQ = "";
    public String codeR = "";
    public String codeS = "";

    public CrossRules(int category, String codeP, String codeQ, String codeR, String codeS)
    {
        this.category = category;
        this.codeP = codeP;
        this.codeQ = codeQ;
        this.codeR = codeR;
        this.codeS = codeS;
    }

    // ------------------------------------------------------------------ helpers

    String stems()
    {
        // Year, month, day and hour stems in that order. The string is shorter than 4 when a
        // pillar yields no stem, which the length checks below treat as no match.
        return PairRules.stemOf(codeP) + PairRules.stemOf(codeQ) + PairRules.stemOf(codeR) + PairRules.stemOf(codeS);
    }

    String branches()
    {
        return PairRules.branchOf(codeP) + PairRules.branchOf(codeQ) + PairRules.branchOf(codeR) + PairRules.branchOf(codeS);
    }

    static boolean same(String a, String b)
    {
        // Requires exactly one character, so an empty table entry or a missing stem or branch
        // never matches.
        return a != null && a.length() == 1 && a.equals(b);
    }

    /** The month branch's entry of a table indexed by branch (子 .. 亥). */
    String byMonth(String[] rows)
    {
        int m = PairRules.bi(PairRules.branchOf(codeQ));
        // An unknown month branch yields "". Callers must reject it before contains(), which is
        // true for "".
        return m < 0 ? "" : rows[m];
    }

    static int lu(String stem)
    {
        int s = PairRules.si(stem);
        // -100 stays negative after adding 2 or 8 and taking % 12, since Java keeps the sign, so
        // it never equals a branch index.
        return s < 0 ? -100 : PairRules.LU[s];
    }

    static boolean luOf(String stem, String branch)
    {
        int b = PairRules.bi(branch);
        return b >= 0 && lu(stem) == b;
    }

    // ------------------------------------------------------------------ chart-wide

    /** 三奇贵人: 甲戊庚, 乙丙丁 or 壬癸辛 in order on year-month-day or month-day-hour. */
    public boolean crossRule1()
    {
        String s = stems();
        if (s.length() != 4) return false;
        String[] qi = {"甲戊庚", "乙丙丁", "壬癸辛"};
        for (String q : qi)
            if (s.startsWith(q) || s.endsWith(q)) return true;
        return false;
    }

    /** 天元一气: the four stems alike. */
    public boolean crossRule2()
    {
        String s = stems();
        // Removing every copy of the first stem leaves nothing only when all four stems match.
        return s.length() == 4 && s.replace(s.substring(0, 1), "").length() == 0;
    }

    /** 地元一气: the four branches alike. */
    public boolean crossRule3()
    {
        String b = branches();
        return b.length() == 4 && b.replace(b.substring(0, 1), "").length() == 0;
    }

    /** 两干不杂: year and month share a stem, day and hour share another. */
    public boolean crossRule4()
    {
        String s = stems();
        if (s.length() != 4) return false;
        // The last test keeps four equal stems out; that case is 天元一气.
        return s.charAt(0) == s.charAt(1) && s.charAt(2) == s.charAt(3) && s.charAt(0) != s.charAt(2);
    }

    /**
     * Indexed by stem 甲 .. 癸; an entry may list two branches.
     */
    static final String[] FU_XING = {"寅子", "卯丑", "寅子", "亥", "申", "未", "午", "巳", "辰", "卯丑"};

    /** 福星贵人 of the year or day stem on any branch. */
    public boolean crossRule5()
    {
        String b = branches();
        for (int i = 0; i < b.length(); i++) {
            String x = b.substring(i, i + 1);
            if (fuXing(PairRules.stemOf(codeP), x) || fuXing(PairRules.stemOf(codeR), x)) return true;
        }
        return false;
    }

    static boolean fuXing(String stem, String branch)
    {
        int s = PairRules.si(stem);
        // The bi check keeps an empty branch out, since contains("") is true.
        return s >= 0 && PairRules.bi(branch) >= 0 && FU_XING[s].contains(branch);
    }

    // ------------------------------------------------------------------ per pillar

    /** 金舆: 甲辰 乙巳 丙未 丁申 戊未 己申 庚戌 辛亥 壬丑 癸寅. */
    public boolean crossRule6(String stem, String branch)
    {
        int b = PairRules.bi(branch);
        // 金舆 is two branches after the 禄: 甲's 禄 is 寅 (2), and 2 + 2 = 4, 辰.
        return b >= 0 && PairRules.si(stem) >= 0 && (lu(stem) + 2) % 12 == b;
    }

    /**
     * Indexed by month branch; the pattern repeats every four months, with 子 (0) giving 壬癸戊己 and 寅
     * (2) giving 丙丁.
     */
    static final String[] DE = {"壬癸戊己", "庚辛", "丙丁", "甲乙", "壬癸戊己", "庚辛", "丙丁", "甲乙", "壬癸戊己", "庚辛", "丙丁", "甲乙"};
    static final String[] XIU = {"丙辛甲己", "乙庚", "戊癸", "丁壬", "丙辛甲己", "乙庚", "戊癸", "丁壬", "丙辛甲己", "乙庚", "戊癸", "丁壬"};

    /** 德秀贵人: the stem is a 德 or 秀 of the month and the chart holds both a 德 and a 秀. */
    public boolean crossRule7(String stem)
    {
        String de = byMonth(DE), xiu = byMonth(XIU);
        // de and xiu come from the same month and are empty together. This check must precede
        // contains(), which accepts "".
        if (de.length() == 0 || PairRules.si(stem) < 0) return false;
        if (!de.contains(stem) && !xiu.contains(stem)) return false;
        boolean hasDe = false, hasXiu = false;
        String s = stems();
        for (int i = 0; i < s.length(); i++) {
            String x = s.substring(i, i + 1);
            if (de.contains(x)) hasDe = true;
            if (xiu.contains(x)) hasXiu = true;
        }
        return hasDe && hasXiu;
    }

    /**
     * 远门: the pillar's branch is the 驿马 of the year or day branch and another branch clashes it
     * (驿马逢冲). The label is the direction of the 马: 寅 东北, 申 西南, 巳 东南, 亥 西北; "" when
     * the pillar holds no clashed 马.
     */
    public String crossRuleLabel(String stem, String branch)
    {
        int b = PairRules.bi(branch);
        if (b < 0) return "";
        boolean horse = horseOf(PairRules.branchOf(codeP), branch) || horseOf(PairRules.branchOf(codeR), branch);
        if (!horse) return "";
        String all = branches();
        boolean clashed = false;
        for (int i = 0; i < all.length(); i++)
            if (PairRules.clash(branch, all.substring(i, i + 1))) clashed = true;
        if (!clashed) return "";
        if (branch.equals("寅")) return "东北";
        if (branch.equals("申")) return "西南";
        if (branch.equals("巳")) return "东南";
        if (branch.equals("亥")) return "西北";
        return "";
    }

    /** 天赦 day: 春戊寅 夏甲午 秋戊申 冬甲子. */
    public boolean crossRule8()
    {
        String[] t = {"戊寅", "甲午", "戊申", "甲子"};
        int s = PairRules.season(PairRules.branchOf(codeQ));
        // Compares the whole day pillar; t is ordered spring, summer, autumn, winter.
        return s >= 0 && t[s].equals(codeR);
    }

    static final String[] TIAN_YI = {"丑未", "子申", "亥酉", "亥酉", "丑未", "子申", "丑未", "寅午", "卯巳", "卯巳"};

    /** 天乙贵人: 甲戊庚 丑未, 乙己 子申, 丙丁 亥酉, 辛 寅午, 壬癸 卯巳. */
    public boolean crossRule9(String stem, String branch)
    {
        int s = PairRules.si(stem);
        return s >= 0 && PairRules.bi(branch) >= 0 && TIAN_YI[s].contains(branch);
    }

    /** 学堂, the stem's 长生 counted 阳顺阴逆: 甲亥 乙午 丙寅 丁酉 戊寅 己酉 庚巳 辛子 壬申 癸卯. */
    public boolean crossRule10(String stem, String branch)
    {
        int s = PairRules.si(stem), b = PairRules.bi(branch);
        int[] t = {11, 6, 2, 9, 2, 9, 5, 0, 8, 3};
        // t holds each stem's 长生 branch index, for example 甲 11 亥 and 乙 6 午.
        return s >= 0 && b >= 0 && t[s] == b;
    }

    /** 学堂 with the yin stems sharing the yang 长生: 甲乙亥 丙丁寅 戊己寅 庚辛巳 壬癸申. */
    public boolean crossRule11(String stem, String branch)
    {
        int s = PairRules.si(stem), b = PairRules.bi(branch);
        int[] t = {11, 2, 2, 5, 8};
        // s / 2 folds each yin stem onto the yang before it: 乙 (1) / 2 = 0, so it takes 亥 like 甲.
        return s >= 0 && b >= 0 && t[s / 2] == b;
    }

    /** 天医: the branch before the month branch. */
    public boolean crossRule12(String branch)
    {
        int m = PairRules.bi(PairRules.branchOf(codeQ)), b = PairRules.bi(branch);
        // (m + 11) % 12 is m − 1 wrapped: a 子 month (0) gives 11, 亥.
        return m >= 0 && b >= 0 && (m + 11) % 12 == b;
    }

    /** 国印贵人 of the year or day stem: 甲戌 乙亥 丙丑 丁寅 戊丑 己寅 庚辰 辛巳 壬未 癸申. */
    public boolean crossRule13(String branch)
    {
        int b = PairRules.bi(branch);
        if (b < 0) return false;
        String ys = PairRules.stemOf(codeP), ds = PairRules.stemOf(codeR);
        // 国印 is eight branches after the 禄: 甲's 禄 is 寅 (2), and 2 + 8 = 10, 戌.
        return (PairRules.si(ys) >= 0 && (lu(ys) + 8) % 12 == b) || (PairRules.si(ds) >= 0 && (lu(ds) + 8) % 12 == b);
    }

    static final String[] YUE_DE = {"壬", "庚", "丙", "甲", "壬", "庚", "丙", "甲", "壬", "庚", "丙", "甲"};

    /** 月德贵人: 寅午戌月丙 申子辰壬 亥卯未甲 巳酉丑庚. */
    public boolean crossRule14(String stem)
    {
        return same(stem, byMonth(YUE_DE));
    }

    /** 进神: 甲子 甲午 己卯 己酉. */
    public boolean crossRule15(String stem, String branch)
    {
        return PairRules.inList(stem + branch, "甲子甲午己卯己酉");
    }

    /** 日德 day: 甲寅 丙辰 戊辰 庚辰 壬戌. */
    public boolean crossRule16()
    {
        return PairRules.inList(codeR, "甲寅丙辰戊辰庚辰壬戌");
    }

    /** 文昌贵人: 甲巳 乙午 丙申 丁酉 戊申 己酉 庚亥 辛子 壬寅 癸卯. */
    public boolean crossRule17(String stem, String branch)
    {
        int s = PairRules.si(stem), b = PairRules.bi(branch);
        int[] t = {5, 6, 8, 9, 8, 9, 11, 0, 2, 3};
        return s >= 0 && b >= 0 && t[s] == b;
    }

    /** 日贵 day: 丁酉 丁亥 癸巳 癸卯. */
    public boolean crossRule18()
    {
        return PairRules.inList(codeR, "丁酉丁亥癸巳癸卯");
    }

    /** 禄神 of the day stem. */
    public boolean crossRule19(String branch)
    {
        return luOf(PairRules.stemOf(codeR), branch);
    }

    /** 禄神 of the year stem. */
    public boolean crossRule20(String branch)
    {
        return luOf(PairRules.stemOf(codeP), branch);
    }

    /** 禄神 of the day or the year stem. */
    public boolean crossRule21(String branch)
    {
        return crossRule19(branch) || crossRule20(branch);
    }

    /** 禄神 of the day or year stem on the pillar's branch, or the pillar sitting on its own 禄. */
    public boolean crossRule22(String pillar)
    {
        String b = PairRules.branchOf(pillar);
        return crossRule21(b) || luOf(PairRules.stemOf(pillar), b);
    }

    /**
     * Indexed by month branch 子 .. 亥, so 寅 (2), the first month, holds 丁.
     */
    static final String[] TIAN_DE = {"巳", "庚", "丁", "申", "壬", "辛", "亥", "甲", "癸", "寅", "丙", "乙"};
    static final String[] TIAN_DE_HE = {"申", "乙", "壬", "巳", "丁", "丙", "寅", "己", "戊", "亥", "辛", "庚"};

    /** 天德贵人 on the pillar's stem or branch: 正丁 二申 三壬 四辛 五亥 六甲 七癸 八寅 九丙 十乙 十一巳 十二庚. */
    public boolean crossRule23(String pillar)
    {
        String t = byMonth(TIAN_DE);
        return same(PairRules.stemOf(pillar), t) || same(PairRules.branchOf(pillar), t);
    }

    /** 天德贵人 on the pillar's stem only. */
    public boolean crossRule24(String pillar)
    {
        return same(PairRules.stemOf(pillar), byMonth(TIAN_DE));
    }

    /** 天德贵人 on a branch only; a whole pillar is read by its branch. */
    public boolean crossRule25(String branch)
    {
        if (branch == null || branch.length() < 1) return false;
        // Only the last character is read, so a two-character pillar is judged by its branch.
        return same(branch.substring(branch.length() - 1), byMonth(TIAN_DE));
    }

    /** 天德贵人 or 天德合 on the pillar's stem or branch. */
    public boolean crossRule26(String pillar)
    {
        String h = byMonth(TIAN_DE_HE);
        return crossRule23(pillar) || same(PairRules.stemOf(pillar), h) || same(PairRules.branchOf(pillar), h);
    }

    /** 暗禄: the 六合 of the day stem's 禄 (甲亥 乙戌 丙申 丁未 戊申 己未 庚巳 辛辰 壬寅 癸丑). */
    public boolean crossRule27(String branch)
    {
        int b = PairRules.bi(branch);
        int l = lu(PairRules.stemOf(codeR));
        // 六合 pairs sum to 1 modulo 12 (子丑 is 0 + 1; 寅亥 is 2 + 11 = 13). The l >= 0 test keeps the
        // -100 sentinel out.
        return b >= 0 && l >= 0 && (l + b) % 12 == 1;
    }

    /** 六秀日: 丙午 丁未 戊子 戊午 己丑 己未. */
    public boolean crossRule28()
    {
        return PairRules.inList(codeR, "丙午丁未戊子戊午己丑己未");
    }

    /** 十灵日: 甲辰 乙亥 丙辰 丁酉 戊午 庚戌 庚寅 辛亥 壬寅 癸未. */
    public boolean crossRule29()
    {
        return PairRules.inList(codeR, "甲辰乙亥丙辰丁酉戊午庚戌庚寅辛亥壬寅癸未");
    }

    /**
     * Day and hour share a stem and their branches stand two apart with the missing branch between
     * them; that branch is returned as an index, -1 when there is none or it is present (填实).
     */
    int hiddenBetween()
    {
        String ds = PairRules.stemOf(codeR), hs = PairRules.stemOf(codeS);
        int d = PairRules.bi(PairRules.branchOf(codeR)), h = PairRules.bi(PairRules.branchOf(codeS));
        if (ds.length() == 0 || !ds.equals(hs) || d < 0 || h < 0) return -1;
        int mid;
        // Two steps either way: a 癸亥 day (11) and a 癸丑 hour (1) give (1 − 11 + 12) % 12 = 2, so
        // mid is 0, 子.
        if ((h - d + 12) % 12 == 2) mid = (d + 1) % 12;
        else if ((d - h + 12) % 12 == 2) mid = (h + 1) % 12;
        else return -1;
        // A middle branch present anywhere in the chart is 填实 and cancels the enclosure.
        if (branches().contains(PairRules.br(mid))) return -1;
        return mid;
    }

    /** 拱禄: day and hour of one stem enclosing its 禄 (癸亥日癸丑时 拱子 ...); code is the day or hour pillar. */
    public boolean crossRule30(String code)
    {
        // Any string other than the chart's own day or hour pillar returns false, even when the
        // enclosure exists.
        if (code == null || !(code.equals(codeR) || code.equals(codeS))) return false;
        int mid = hiddenBetween();
        return mid >= 0 && lu(PairRules.stemOf(codeR)) == mid;
    }

    /** 专禄 day: the day stem sits on its 禄 (甲寅 乙卯 庚申 辛酉). */
    public boolean crossRule31()
    {
        return luOf(PairRules.stemOf(codeR), PairRules.branchOf(codeR));
    }

    /** 日禄归时: the hour branch is the day stem's 禄. */
    public boolean crossRule32()
    {
        return luOf(PairRules.stemOf(codeR), PairRules.branchOf(codeS));
    }

    /** 拱贵: day and hour of one stem enclosing its 天乙贵人. */
    public boolean crossRule33()
    {
        int mid = hiddenBetween();
        return mid >= 0 && crossRule9(PairRules.stemOf(codeR), PairRules.br(mid));
    }

    /** 天厨 (the 禄 of the day stem's 食神: 甲巳 乙午 丙巳 丁午 戊申 己酉 庚亥 辛子 壬寅 癸卯). */
    static boolean tianChu(String dayStem, String branch)
    {
        int s = PairRules.si(dayStem), b = PairRules.bi(branch);
        // (s + 2) % 10 is the 食神, the same-polarity stem two ahead. 甲 (0) gives 丙, whose 禄 is 巳
        // (5); 壬 (8) wraps to 甲.
        return s >= 0 && b >= 0 && PairRules.LU[(s + 2) % 10] == b;
    }

    /** 天厨贵人 on the pillar's branch. */
    public boolean crossRule34(String pillar)
    {
        return tianChu(PairRules.stemOf(codeR), PairRules.branchOf(pillar));
    }

    /** 天厨贵人 on the hour. */
    public boolean crossRule35()
    {
        return tianChu(PairRules.stemOf(codeR), PairRules.branchOf(codeS));
    }

    static boolean horseOf(String source, String branch)
    {
        int b = PairRules.bi(branch), st = PairRules.frameStart(source);
        // Six after the frame start: if frameStart gives 申 (8) for 申子辰, then 14 % 12 = 2, 寅, as in
        // crossRule37's table.
        return b >= 0 && st >= 0 && (st + 6) % 12 == b;
    }

    /** 驿马 of the day branch on the hour. */
    public boolean crossRule36()
    {
        return horseOf(PairRules.branchOf(codeR), PairRules.branchOf(codeS));
    }

    /** 驿马 (申子辰 寅, 寅午戌 申, 巳酉丑 亥, 亥卯未 巳) of the source branch. */
    public boolean crossRule37(String source, String branch)
    {
        return horseOf(source, branch);
    }

    /** 红鸾 of the year branch: 子卯 丑寅 寅丑 卯子 辰亥 ... */
    public boolean crossRule38(String branch)
    {
        int y = PairRules.bi(PairRules.branchOf(codeP)), b = PairRules.bi(branch);
        // y is at most 11, so 15 − y stays positive: 子 (0) gives 3, 卯, and 卯 (3) gives 0, 子.
        return y >= 0 && b >= 0 && (15 - y) % 12 == b;
    }

    static boolean generalOf(String source, String branch)
    {
        int b = PairRules.bi(branch), st = PairRules.frameStart(source);
        // Four after the start: 申 (8) + 4 = 12, which wraps to 0, 子.
        return b >= 0 && st >= 0 && (st + 4) % 12 == b;
    }

    /** 将星 of the day branch on the hour. */
    public boolean crossRule39()
    {
        return generalOf(PairRules.branchOf(codeR), PairRules.branchOf(codeS));
    }

    /** 将星 (申子辰 子, 寅午戌 午, 巳酉丑 酉, 亥卯未 卯) of the source branch. */
    public boolean crossRule40(String source, String branch)
    {
        return generalOf(source, branch);
    }

    static boolean canopyOf(String source, String branch)
    {
        int b = PairRules.bi(branch), st = PairRules.frameStart(source);
        // Eight after the start: 申 (8) + 8 = 16, and 16 % 12 = 4, 辰.
        return b >= 0 && st >= 0 && (st + 8) % 12 == b;
    }

    /** 华盖 of the day branch on the hour. */
    public boolean crossRule41()
    {
        return canopyOf(PairRules.branchOf(codeR), PairRules.branchOf(codeS));
    }

    /** 华盖 (申子辰 辰, 寅午戌 戌, 巳酉丑 丑, 亥卯未 未) of the source branch. */
    public boolean crossRule42(String source, String branch)
    {
        return canopyOf(source, branch);
    }

    static final String[] YUE_DE_HE = {"丁", "乙", "辛", "己", "丁", "乙", "辛", "己", "丁", "乙", "辛", "己"};

    /** 月德合: 寅午戌月辛 申子辰丁 亥卯未己 巳酉丑乙. */
    public boolean crossRule43(String stem)
    {
        return same(stem, byMonth(YUE_DE_HE));
    }

    /** 天喜 of the year branch, opposite its 红鸾: 子酉 丑申 寅未 ... */
    public boolean crossRule44(String branch)
    {
        int y = PairRules.bi(PairRules.branchOf(codeP)), b = PairRules.bi(branch);
        // Six branches on from the 红鸾 (15 + 6 = 21): 子 (0) gives 9, 酉.
        return y >= 0 && b >= 0 && (21 - y) % 12 == b;
    }

    /**
     * Indexed by stem, with each yang-yin pair sharing an entry.
     */
    static final String[] TAI_JI = {"子午", "子午", "卯酉", "卯酉", "辰戌丑未", "辰戌丑未", "寅亥", "寅亥", "巳申", "巳申"};

    /** 太极贵人 of the year stem: 甲乙子午 丙丁卯酉 戊己辰戌丑未 庚辛寅亥 壬癸巳申. */
    public boolean crossRule45(String branch)
    {
        int s = PairRules.si(PairRules.stemOf(codeP));
        return s >= 0 && PairRules.bi(branch) >= 0 && TAI_JI[s].contains(branch);
    }

}
