package app.hints;

import com.nlf.calendar.Solar;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The 凶煞 predicates HintBuilder asks about a chart (羊刃, 劫煞, 亡神, 桃花, 孤辰寡宿, 元辰, 丧门,
 * 吊客, 十恶大败, 阴差阳错, 空亡, 天罗地网 ...). codeP, codeQ, codeR and codeS are the year, month,
 * day and hour pillars, each stem then branch; category is the sex (1 male, 0 female). The static
 * stem and branch helpers here are shared by SideRules and CrossRules.
 */
public class PairRules
{

    /**
     * Index order matters everywhere: stem index i has element i / 2 and is yang when even; a
     * branch index counts from 子 = 0 and is yang when even.
     */
    static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";

    /** Element of each nayin pair of the 60 cycle (甲子乙丑 海中金 ... 壬戌癸亥 大海水). */
    static final String NAYIN_ELEMENTS = "金火木土金火水土金木水土火木水金火木土金火水土金木水土火木水";

    /** 禄 of each stem: 甲寅 乙卯 丙巳 丁午 戊巳 己午 庚申 辛酉 壬亥 癸子. */
    static final int[] LU = {2, 3, 5, 6, 5, 6, 8, 9, 11, 0};

    /** The year pillar, the key HintBuilder hands to CalendarTables.lookupCode for its 纳音. */
    public Object calendarKey = null;

    public int category = 1;
    public String codeP = "";
    public String codeQ = "";
    public String codeR = "";
    public String codeS = "";

    public PairRules(int category, String codeP, String codeQ, String codeR, String codeS)
    {
        this.category = category;
        this.codeP = codeP;
        this.codeQ = codeQ;
        this.codeR = codeR;
        this.codeS = codeS;
        // The key is the same string as codeP, so it follows the year pillar passed in.
        this.calendarKey = codeP;
    }

    // ------------------------------------------------------------------ shared helpers

    static int si(String s)
    {
        if (s == null || s.length() < 1) return -1;
        // Reads the first character, so a whole pillar gives its stem index.
        return STEMS.indexOf(s.substring(0, 1));
    }

    static int bi(String b)
    {
        if (b == null || b.length() < 1) return -1;
        // Reads the last character, so a bare branch and a whole pillar both give the branch
        // index.
        return BRANCHES.indexOf(b.substring(b.length() - 1));
    }

    static String br(int i)
    {
        // Wraps both ways: br(-1) is 亥 and br(12) is 子.
        return BRANCHES.substring(((i % 12) + 12) % 12, ((i % 12) + 12) % 12 + 1);
    }

    static String stemOf(String pillar)
    {
        // Anything but exactly two characters gives "", which si and bi turn into -1, so the rules
        // using it come out false.
        return (pillar != null && pillar.length() == 2) ? pillar.substring(0, 1) : "";
    }

    static String branchOf(String pillar)
    {
        return (pillar != null && pillar.length() == 2) ? pillar.substring(1, 2) : "";
    }

    static boolean isStem(String s)
    {
        return s != null && s.length() == 1 && STEMS.contains(s);
    }

    /** 木火土金水 of a stem, "" when unknown. */
    static String stemElement(String s)
    {
        int i = si(s);
        // Stems pair up per element: 庚, index 6, gives 6 / 2 = 3, 金.
        return i < 0 ? "" : "木火土金水".substring(i / 2, i / 2 + 1);
    }

    static String branchElement(String b)
    {
        int i = bi(b);
        return i < 0 ? "" : "水土木木土火火土金金土水".substring(i, i + 1);
    }

    /** Index 0..59 of a pillar in the 60 cycle, -1 when it is no cycle pillar. */
    static int cycleIndex(String pillar)
    {
        int s = si(stemOf(pillar));
        int b = bi(branchOf(pillar));
        // A stem and a branch of different polarity never meet in the cycle, e.g. 甲丑.
        if (s < 0 || b < 0 || s % 2 != b % 2) return -1;
        // Candidates step by 10, which is -2 mod 12, so the six of them reach every branch of the
        // stem's polarity: 甲戌 tries 0, then 10, and returns 10.
        for (int n = s; n < 60; n += 10)
            if (n % 12 == b) return n;
        return -1;
    }

    /** Element of the 纳音 of a pillar, "" when unknown. */
    static String nayinElement(String pillar)
    {
        int n = cycleIndex(pillar);
        return n < 0 ? "" : NAYIN_ELEMENTS.substring(n / 2, n / 2 + 1);
    }

    /** The two 空亡 branches of a pillar's 旬, "" when unknown. */
    static String voidOf(String pillar)
    {
        int n = cycleIndex(pillar);
        if (n < 0) return "";
        // The 旬 begins at the last multiple of ten; its ten pillars reach branch start + 9,
        // leaving the next two void: 甲戌 (10) gives 申酉.
        int start = n - n % 10;
        return br(start % 12 + 10) + br(start % 12 + 11);
    }

    /** Index of the first pillar of the 旬 (0 甲子, 10 甲戌, 20 甲申, 30 甲午, 40 甲辰, 50 甲寅). */
    static int xunStart(String pillar)
    {
        int n = cycleIndex(pillar);
        return n < 0 ? -1 : n - n % 10;
    }

    /** 0 spring (寅卯辰) .. 3 winter (亥子丑) of a month branch, -1 when unknown. */
    static int season(String monthBranch)
    {
        int b = bi(monthBranch);
        // Shifts 寅 to 0 so each season is three branches: 寅卯辰 0, 亥子丑 3 (子: 10 / 3 = 3).
        return b < 0 ? -1 : ((b - 2 + 12) % 12) / 3;
    }

    /** 长生 branch index of the 三合 frame of a branch (申子辰 申, 巳酉丑 巳, 寅午戌 寅, 亥卯未 亥). */
    static int frameStart(String b)
    {
        int i = bi(b);
        // -100 keeps (frameStart + k) % 12 negative for the offsets used here (1, 3, 7, 9, 10), so
        // an unknown branch matches nothing; an offset of 4 would give 0, 子.
        if (i < 0) return -100;
        int[] start = {8, 5, 2, 11};
        // Members of one frame are four apart, so i % 4 picks it: 子 0 and 辰 4 both give 申 8.
        return start[i % 4];
    }

    static boolean clash(String a, String b)
    {
        int i = bi(a), j = bi(b);
        // Clashing branches sit six apart.
        return i >= 0 && j >= 0 && (i - j + 12) % 12 == 6;
    }

    static boolean harm(String a, String b)
    {
        int i = bi(a), j = bi(b);
        // The six 害 pairs each sum to 7 mod 12: 子未 0 + 7, 申亥 8 + 11 = 19. A branch with itself
        // gives an even sum, so it never harms itself.
        return i >= 0 && j >= 0 && (i + j) % 12 == 7;
    }

    /** One element overcomes the other (木克土 土克水 水克火 火克金 金克木). */
    static boolean overcomes(String e1, String e2)
    {
        // 木 repeats at the end so 金 finds its successor.
        String order = "木土水火金木";
        int i = order.indexOf(e1);
        return i >= 0 && e2.length() > 0 && order.substring(i + 1, i + 2).equals(e2);
    }

    /** Stems of the same polarity where one overcomes the other (甲庚, 丙壬, 戊甲 ...). */
    static boolean stemsClash(String a, String b)
    {
        int i = si(a), j = si(b);
        // Only stems of equal polarity clash, so 甲辛 does not count though 金 overcomes 木.
        if (i < 0 || j < 0 || i % 2 != j % 2) return false;
        String ea = stemElement(a), eb = stemElement(b);
        return overcomes(ea, eb) || overcomes(eb, ea);
    }

    /** 天克地冲 of two pillars. */
    static boolean pillarsClash(String p1, String p2)
    {
        if (p1 == null || p2 == null || p1.length() != 2 || p2.length() != 2) return false;
        return stemsClash(stemOf(p1), stemOf(p2)) && clash(branchOf(p1), branchOf(p2));
    }

    static boolean inList(String pillar, String list)
    {
        if (pillar == null || pillar.length() != 2) return false;
        // Steps by two so a match never straddles two entries.
        for (int i = 0; i + 2 <= list.length(); i += 2)
            if (list.substring(i, i + 2).equals(pillar)) return true;
        return false;
    }

    /** 童子: season rule (春秋寅子, 冬夏卯未辰) or year 纳音 rule (金木午卯, 水火酉戌, 土辰巳). */
    static boolean isTongZi(String branch, String monthBranch, String yearPillar)
    {
        if (bi(branch) < 0) return false;
        int s = season(monthBranch);
        if ((s == 0 || s == 2) && "寅子".contains(branch)) return true;
        if ((s == 1 || s == 3) && "卯未辰".contains(branch)) return true;
        String e = nayinElement(yearPillar);
        if (("金".equals(e) || "木".equals(e)) && "午卯".contains(branch)) return true;
        if (("水".equals(e) || "火".equals(e)) && "酉戌".contains(branch)) return true;
        return "土".equals(e) && "辰巳".contains(branch);
    }

    // ------------------------------------------------------------------ instance helpers

    String[] pillars()
    {
        return new String[] {codeP, codeQ, codeR, codeS};
    }

    String branches()
    {
        return branchOf(codeP) + branchOf(codeQ) + branchOf(codeR) + branchOf(codeS);
    }

    String stems()
    {
        return stemOf(codeP) + stemOf(codeQ) + stemOf(codeR) + stemOf(codeS);
    }

    int countBranch(String b)
    {
        int n = 0;
        String all = branches();
        for (int i = 0; i < all.length(); i++)
            if (all.substring(i, i + 1).equals(b)) n++;
        return n;
    }

    /** 阳男阴女 (forward) when true, 阴男阳女 when false; the polarity is that of a branch. */
    boolean forward(String branch)
    {
        int b = bi(branch);
        // An unknown branch counts as yin.
        boolean yang = b >= 0 && b % 2 == 0;
        return (category == 1) == yang;
    }

    /** Some other branch of the chart is a 刑 partner of b within the given group. */
    boolean punishedWithin(String b, String group)
    {
        // Another copy of b itself does not count; the partner has to be a different branch of the
        // group.
        if (bi(b) < 0 || !group.contains(b)) return false;
        String all = branches();
        for (int i = 0; i < all.length(); i++) {
            String o = all.substring(i, i + 1);
            if (!o.equals(b) && group.contains(o)) return true;
        }
        return false;
    }

    boolean selfPunished(String b)
    {
        // Needs the branch at least twice among the four pillars.
        return bi(b) >= 0 && "辰午酉亥".contains(b) && countBranch(b) >= 2;
    }

    boolean harmsOther(String b)
    {
        String all = branches();
        for (int i = 0; i < all.length(); i++)
            if (harm(b, all.substring(i, i + 1))) return true;
        return false;
    }

    /** 四大空亡: 甲子 甲午 旬 with a 水 year 纳音, 甲寅 甲申 旬 with a 金 year 纳音. */
    boolean fourGreatVoid(String pillar)
    {
        int x = xunStart(pillar);
        String e = nayinElement(codeP);
        return ((x == 0 || x == 30) && "水".equals(e)) || ((x == 50 || x == 20) && "金".equals(e));
    }

    /** The stem's 羊刃 (禄前一位). */
    static int blade(String stem)
    {
        int s = si(stem);
        return s < 0 ? -100 : LU[s] + 1;
    }

    // ------------------------------------------------------------------ chart-wide rules

    /** 阴差阳错 on any pillar. */
    public boolean pairRule1()
    {
        for (String p : pillars())
            if (inList(p, YIN_YANG_ERR)) return true;
        return false;
    }

    /** 恃势之刑: two of 丑戌未. */
    public boolean pairRule2()
    {
        String all = branches();
        for (int i = 0; i < all.length(); i++)
            if (punishedWithin(all.substring(i, i + 1), "丑戌未")) return true;
        return false;
    }

    /** 自刑: 辰 午 酉 or 亥 twice. */
    public boolean pairRule3()
    {
        return selfPunished("辰") || selfPunished("午") || selfPunished("酉") || selfPunished("亥");
    }

    /** 无礼之刑: 子 and 卯 together. */
    public boolean pairRule4()
    {
        return countBranch("子") > 0 && countBranch("卯") > 0;
    }

    /** 魁罡 on any pillar. */
    public boolean pairRule5()
    {
        for (String p : pillars())
            if (inList(p, KUI_GANG)) return true;
        return false;
    }

    /** 四大空亡 on the day or hour pillar. */
    public boolean pairRule6()
    {
        return fourGreatVoid(codeR) || fourGreatVoid(codeS);
    }

    /** 六害 with the day branch. */
    public boolean pairRule7()
    {
        String d = branchOf(codeR);
        return harm(d, branchOf(codeP)) || harm(d, branchOf(codeQ)) || harm(d, branchOf(codeS));
    }

    /** 六害 between any two branches. */
    public boolean pairRule8()
    {
        String all = branches();
        for (int i = 0; i < all.length(); i++)
            for (int j = i + 1; j < all.length(); j++)
                if (harm(all.substring(i, i + 1), all.substring(j, j + 1))) return true;
        return false;
    }

    /** 互换空亡: the year branch lies in the day's 空亡 and the day branch in the year's. */
    public boolean pairRule9()
    {
        String yb = branchOf(codeP), db = branchOf(codeR);
        return yb.length() > 0 && db.length() > 0 && voidOf(codeR).contains(yb) && voidOf(codeP).contains(db);
    }

    /** 纯阳: all eight characters yang. */
    public boolean pairRule10()
    {
        for (String p : pillars())
            if (cycleIndex(p) < 0 || cycleIndex(p) % 2 != 0) return false;
        return true;
    }

    /** 纯阴: all eight characters yin. */
    public boolean pairRule11()
    {
        for (String p : pillars())
            if (cycleIndex(p) < 0 || cycleIndex(p) % 2 != 1) return false;
        return true;
    }

    /** 倒食: the day stem sees both its 偏印 and its 食神 among the other stems. */
    public boolean pairRule12()
    {
        int d = si(stemOf(codeR));
        if (d < 0) return false;
        String others = stemOf(codeP) + stemOf(codeQ) + stemOf(codeS);
        // 偏印 is eight stems on, 食神 two: 甲 gives 壬 and 丙.
        String owl = STEMS.substring((d + 8) % 10, (d + 8) % 10 + 1);
        String food = STEMS.substring((d + 2) % 10, (d + 2) % 10 + 1);
        return others.contains(owl) && others.contains(food);
    }

    /** 天克地冲 between any two pillars. */
    public boolean pairRule13()
    {
        String[] p = pillars();
        for (int i = 0; i < 4; i++)
            for (int j = i + 1; j < 4; j++)
                if (pillarsClash(p[i], p[j])) return true;
        return false;
    }

    /** 四冲: all of 子午卯酉, of 寅申巳亥 or of 辰戌丑未. */
    public boolean pairRule14()
    {
        String[] groups = {"子午卯酉", "寅申巳亥", "辰戌丑未"};
        for (String g : groups) {
            boolean all = true;
            for (int i = 0; i < 4; i++)
                if (countBranch(g.substring(i, i + 1)) == 0) all = false;
            if (all) return true;
        }
        return false;
    }

    /** 空亡 of the day pillar on the year, month or hour branch. */
    public boolean pairRule15()
    {
        String v = voidOf(codeR);
        String o = branchOf(codeP) + branchOf(codeQ) + branchOf(codeS);
        for (int i = 0; i < o.length(); i++)
            if (v.contains(o.substring(i, i + 1))) return true;
        return false;
    }

    /** 空亡 of the given pillar's 旬 on some branch of the chart. */
    public boolean pairRule16(String code)
    {
        String v = voidOf(code);
        if (v.length() == 0) return false;
        String all = branches();
        for (int i = 0; i < all.length(); i++)
            if (v.contains(all.substring(i, i + 1))) return true;
        return false;
    }

    // ------------------------------------------------------------------ 羊刃

    /** 羊刃 of the yang stems: 甲卯 丙午 戊午 庚酉 壬子. */
    public boolean pairRule17(String stem, String branch)
    {
        int s = si(stem), b = bi(branch);
        // Even index only: the yang stems.
        return s >= 0 && b >= 0 && s % 2 == 0 && (LU[s] + 1) % 12 == b;
    }

    /** 羊刃 of every stem as 禄前一位 (阴干 乙辰 丁未 己未 辛戌 癸丑). */
    public boolean pairRule18(String stem, String branch)
    {
        int s = si(stem), b = bi(branch);
        return s >= 0 && b >= 0 && (LU[s] + 1) % 12 == b;
    }

    /** 羊刃 with the yin stems at their 帝旺 (乙寅 丁巳 己巳 辛申 癸亥). */
    public boolean pairRule19(String stem, String branch)
    {
        int s = si(stem), b = bi(branch);
        if (s < 0 || b < 0) return false;
        if (s % 2 == 0) return (LU[s] + 1) % 12 == b;
        // One before the 禄: 乙's 禄 卯 (3) gives 寅 (2).
        return (LU[s] + 11) % 12 == b;
    }

    // ------------------------------------------------------------------ 童子, 天罗地网

    /** 童子 on the hour branch. */
    public boolean pairRule20()
    {
        return isTongZi(branchOf(codeS), branchOf(codeQ), codeP);
    }

    /** 童子 on a day or hour branch. */
    public boolean pairRule21(String branch)
    {
        return isTongZi(branch, branchOf(codeQ), codeP);
    }

    /** 天罗: 火 纳音 year meeting 戌 or 亥. */
    public boolean pairRule22(String branch)
    {
        return bi(branch) >= 0 && "戌亥".contains(branch) && "火".equals(nayinElement(codeP));
    }

    /** 地网: 水 or 土 纳音 year meeting 辰 or 巳. */
    public boolean pairRule23(String branch)
    {
        String e = nayinElement(codeP);
        return bi(branch) >= 0 && "辰巳".contains(branch) && ("水".equals(e) || "土".equals(e));
    }

    /** 天罗地网 without the 纳音: 戌 and 亥 both, or 辰 and 巳 both. */
    public boolean pairRule98()
    {
        return (countBranch("戌") > 0 && countBranch("亥") > 0) || (countBranch("辰") > 0 && countBranch("巳") > 0);
    }

    // ------------------------------------------------------------------ 三合 frame stars

    /** 劫煞 of the source branch (申子辰 巳, 寅午戌 亥, 巳酉丑 寅, 亥卯未 申). */
    public boolean pairRule24(String source, String branch)
    {
        int b = bi(branch);
        // 申子辰 starts at 申 8; 8 + 9 = 17, mod 12 is 5, 巳.
        return b >= 0 && (frameStart(source) + 9) % 12 == b;
    }

    /** 灾煞 of the year branch (申子辰 午, 寅午戌 子, 巳酉丑 卯, 亥卯未 酉). */
    public boolean pairRule25(String branch)
    {
        int b = bi(branch);
        return b >= 0 && (frameStart(branchOf(codeP)) + 10) % 12 == b;
    }

    /** 桃花 (咸池) of the day branch. */
    public boolean pairRule26(String branch)
    {
        int b = bi(branch);
        return b >= 0 && (frameStart(branchOf(codeR)) + 1) % 12 == b;
    }

    /** 桃花 (咸池) of the year branch. */
    public boolean pairRule27(String branch)
    {
        int b = bi(branch);
        return b >= 0 && (frameStart(branchOf(codeP)) + 1) % 12 == b;
    }

    /** 流霞 of the day stem: 甲酉 乙戌 丙未 丁申 戊巳 己午 庚辰 辛卯 壬亥 癸寅. */
    public boolean pairRule28(String stem, String branch)
    {
        int s = si(stem), b = bi(branch);
        int[] t = {9, 10, 7, 8, 5, 6, 4, 3, 11, 2};
        return s >= 0 && b >= 0 && t[s] == b;
    }

    /**
     * 元辰 of the source branch: 阳男阴女 one after its clash, 阴男阳女 one before (子年男 未, 子年女 巳).
     */
    public boolean pairRule29(String source, String branch)
    {
        int s = bi(source), b = bi(branch);
        if (s < 0 || b < 0 || isStem(source)) return false;
        // Six on is the clash, so one after is 7 and one before is 5. 子 for a man is forward: 0 +
        // 7 gives 未.
        int target = forward(source) ? s + 7 : s + 5;
        return target % 12 == b;
    }

    /** 元辰 of one pillar on the branch of another. */
    public boolean pairRule99(String from, String to)
    {
        return pairRule29(branchOf(from), branchOf(to));
    }

    /** 阴差阳错 on the day. */
    public boolean pairRule30()
    {
        return inList(codeR, YIN_YANG_ERR);
    }

    /** 金神 on the hour pillar: 乙丑 己巳 癸酉. */
    public boolean pairRule31()
    {
        return inList(codeS, JIN_SHEN);
    }

    /** 金神 on the day or hour pillar whose branch is given. */
    public boolean pairRule32(String branch)
    {
        if (bi(branch) < 0) return false;
        return (branch.equals(branchOf(codeR)) && inList(codeR, JIN_SHEN)) || (branch.equals(branchOf(codeS)) && inList(codeS, JIN_SHEN));
    }

    // ------------------------------------------------------------------ year-branch stars

    boolean yearOffset(String branch, int offset)
    {
        int y = bi(branchOf(codeP)), b = bi(branch);
        // Offsets are taken mod 12, so 10 is two before and 11 one before.
        return y >= 0 && b >= 0 && (y + offset) % 12 == b;
    }

    /** 丧门: two after the year branch. */
    public boolean pairRule33(String branch)
    {
        return yearOffset(branch, 2);
    }

    /** 吊客: two before the year branch. */
    public boolean pairRule34(String branch)
    {
        return yearOffset(branch, 10);
    }

    /** 披麻: three before the year branch (子年 酉). */
    public boolean pairRule35(String branch)
    {
        return yearOffset(branch, 9);
    }

    /** 白虎: eight after the year branch (子年 申). */
    public boolean pairRule36(String branch)
    {
        return yearOffset(branch, 8);
    }

    /** 破碎: 子午卯酉年 巳, 寅申巳亥年 酉, 辰戌丑未年 丑. */
    public boolean pairRule37(String branch)
    {
        int y = bi(branchOf(codeP)), b = bi(branch);
        int[] t = {5, 1, 9};
        // Branch index mod 3 splits the three groups: 子 0, 卯 3, 午 6 and 酉 9 all give 0 and thus 巳.
        return y >= 0 && b >= 0 && t[y % 3] == b;
    }

    /** 官符: four after the year branch. */
    public boolean pairRule38(String branch)
    {
        return yearOffset(branch, 4);
    }

    // ------------------------------------------------------------------ day pillar rules

    /** 天转: 春乙卯 夏丙午 秋辛酉 冬壬子 day. */
    public boolean pairRule39()
    {
        String[] t = {"乙卯", "丙午", "辛酉", "壬子"};
        int s = season(branchOf(codeQ));
        return s >= 0 && t[s].equals(codeR);
    }

    /** 地转: 春辛卯 夏戊午 秋癸酉 冬丙子 day. */
    public boolean pairRule40()
    {
        String[] t = {"辛卯", "戊午", "癸酉", "丙子"};
        int s = season(branchOf(codeQ));
        return s >= 0 && t[s].equals(codeR);
    }

    /** 钩 on the day: 阳男阴女 three after the year branch, 阴男阳女 three before. */
    public boolean pairRule41()
    {
        String yb = branchOf(codeP);
        // The direction comes from the polarity of the year branch together with the sex.
        return yearOffset(branchOf(codeR), forward(yb) ? 3 : 9);
    }

    /** 绞 on the day: 阳男阴女 three before the year branch, 阴男阳女 three after. */
    public boolean pairRule42()
    {
        String yb = branchOf(codeP);
        return yearOffset(branchOf(codeR), forward(yb) ? 9 : 3);
    }

    /** 截路空亡: 甲己日 申酉时, 乙庚 午未, 丙辛 辰巳, 丁壬 寅卯, 戊癸 子丑. */
    public boolean pairRule43()
    {
        int d = si(stemOf(codeR)), h = bi(branchOf(codeS));
        if (d < 0 || h < 0) return false;
        // Each step of the stem pair moves the hours two branches back: 甲 or 己 (0) starts at 申 8,
        // 戊 or 癸 (4) at 子 0.
        int first = 8 - 2 * (d % 5);
        return h == first || h == first + 1;
    }

    /** 十恶大败 day. */
    public boolean pairRule44()
    {
        return inList(codeR, "甲辰乙巳丙申丁亥戊戌己丑庚辰辛巳壬申癸亥");
    }

    /** 孤鸾 day. */
    public boolean pairRule45()
    {
        return inList(codeR, GU_LUAN);
    }

    /** 魁罡 day. */
    public boolean pairRule46()
    {
        return inList(codeR, KUI_GANG);
    }

    /** 无恩之刑: two of 寅巳申. */
    public boolean pairRule47()
    {
        String all = branches();
        for (int i = 0; i < all.length(); i++)
            if (punishedWithin(all.substring(i, i + 1), "寅巳申")) return true;
        return false;
    }

    /** 病符: the branch before the year branch. */
    public boolean pairRule48(String branch)
    {
        return yearOffset(branch, 11);
    }

    /** 亡神 of the source branch (申子辰 亥, 寅午戌 巳, 巳酉丑 申, 亥卯未 寅). */
    public boolean pairRule49(String source, String branch)
    {
        int b = bi(branch);
        return b >= 0 && (frameStart(source) + 3) % 12 == b;
    }

    /** 四废 day: 春庚申辛酉 夏壬子癸亥 秋甲寅乙卯 冬丙午丁巳. */
    public boolean pairRule50()
    {
        String[] t = {"庚申辛酉", "壬子癸亥", "甲寅乙卯", "丙午丁巳"};
        int s = season(branchOf(codeQ));
        return s >= 0 && inList(codeR, t[s]);
    }

    /** 八专 day. */
    public boolean pairRule51()
    {
        return inList(codeR, BA_ZHUAN);
    }

    /** 九丑 day. */
    public boolean pairRule52()
    {
        return inList(codeR, JIU_CHOU);
    }

    /** 日刃 day: 丙午 戊午 壬子. */
    public boolean pairRule53()
    {
        return inList(codeR, "丙午戊午壬子");
    }

    /** 血刃 of the month branch on the hour branch. */
    public boolean pairRule54()
    {
        return pairRule55(branchOf(codeS));
    }

    /** 血刃 of the month branch: 寅丑 卯未 辰寅 巳申 午卯 未酉 申辰 酉戌 戌巳 亥亥 子午 丑子. */
    public boolean pairRule55(String branch)
    {
        int m = bi(branchOf(codeQ)), b = bi(branch);
        int[] t = {6, 0, 1, 7, 2, 8, 3, 9, 4, 10, 5, 11};
        return m >= 0 && b >= 0 && t[m] == b;
    }

    /** 退神 day: 丁丑 丁未 壬辰 壬戌. */
    public boolean pairRule56()
    {
        return inList(codeR, "丁丑丁未壬辰壬戌");
    }

    /** 孤辰: 亥子丑 寅, 寅卯辰 巳, 巳午未 申, 申酉戌 亥. */
    public boolean pairRule57(String source, String branch)
    {
        int s = bi(source), b = bi(branch);
        if (s < 0 || b < 0) return false;
        // Shifts 亥 into the 子 group: 亥 11 gives 0, 寅 2 gives 1; the star is then 寅, 巳, 申 or 亥 by
        // group.
        int group = ((s + 1) % 12) / 3;
        return (3 * group + 2) % 12 == b;
    }

    /** 寡宿: 亥子丑 戌, 寅卯辰 丑, 巳午未 辰, 申酉戌 未. */
    public boolean pairRule58(String source, String branch)
    {
        int s = bi(source), b = bi(branch);
        if (s < 0 || b < 0) return false;
        int group = ((s + 1) % 12) / 3;
        // Two before each group's 孤辰: group 1 (寅卯辰) gives 13 mod 12 = 1, 丑.
        return (3 * group + 10) % 12 == b;
    }

    /** 红艳 of the day stem: 甲午 乙申 丙寅 丁未 戊辰 己辰 庚戌 辛酉 壬子 癸申. */
    public boolean pairRule59(String branch)
    {
        return redBeauty(stemOf(codeR), branch);
    }

    static boolean redBeauty(String stem, String branch)
    {
        int s = si(stem), b = bi(branch);
        int[] t = {6, 8, 2, 7, 4, 4, 10, 9, 0, 8};
        return s >= 0 && b >= 0 && t[s] == b;
    }

    /** 红艳 of the year stem on the day branch. */
    public boolean pairRule60()
    {
        return redBeauty(stemOf(codeP), branchOf(codeR));
    }

    /** 阴阳煞 day: 丙子 戊午. */
    public boolean pairRule61()
    {
        return inList(codeR, "丙子戊午");
    }

    /** 日犯岁君: the day pillar 天克地冲 the year pillar. */
    public boolean pairRule62()
    {
        return pillarsClash(codeR, codeP);
    }

    /** 空亡 of the year 旬 on the day branch. */
    public boolean pairRule63()
    {
        String d = branchOf(codeR);
        return d.length() > 0 && voidOf(codeP).contains(d);
    }

    /** 五不遇时: the hour stem is the 七杀 of the day stem. */
    public boolean pairRule64()
    {
        int d = si(stemOf(codeR)), h = si(stemOf(codeS));
        // 七杀 is six stems on, with the same polarity: 甲 gives 庚.
        return d >= 0 && h >= 0 && (d + 6) % 10 == h;
    }

    /** 岁破 on the month: the month branch clashes the year branch. */
    public boolean pairRule65()
    {
        return clash(branchOf(codeQ), branchOf(codeP));
    }

    /** 飞刃: the branch clashing the stem's 羊刃 (甲酉 丙子 戊子 庚卯 壬午 ...). */
    public boolean pairRule66(String stem, String branch)
    {
        int b = bi(branch);
        // An unknown stem leaves blade at -100, and -94 % 12 is negative, so nothing matches; 壬
        // gives 12 + 6, mod 12 is 6, 午.
        return b >= 0 && si(stem) >= 0 && (blade(stem) + 6) % 12 == b;
    }

    /** 六厄 of the source branch (申子辰 卯, 寅午戌 酉, 巳酉丑 子, 亥卯未 午). */
    public boolean pairRule67(String source, String branch)
    {
        int b = bi(branch);
        return b >= 0 && (frameStart(source) + 7) % 12 == b;
    }

    /** 空亡 of the day 旬 on the hour branch. */
    public boolean pairRule68()
    {
        String h = branchOf(codeS);
        return h.length() > 0 && voidOf(codeR).contains(h);
    }

    /** 四大空亡 on the hour pillar. */
    public boolean pairRule69()
    {
        return fourGreatVoid(codeS);
    }

    /** 截脚 day: the day branch overcomes the day stem. */
    public boolean pairRule70()
    {
        return overcomes(branchElement(branchOf(codeR)), stemElement(stemOf(codeR)));
    }

    /** 月破 day: the day branch clashes the month branch. */
    public boolean pairRule71()
    {
        return clash(branchOf(codeR), branchOf(codeQ));
    }

    /** 月破 day, also when the day branch clashes the year branch. */
    public boolean pairRule72()
    {
        return pairRule71() || clash(branchOf(codeR), branchOf(codeP));
    }

    /** 六害 day: the day branch harms the month or hour branch. */
    public boolean pairRule73()
    {
        String d = branchOf(codeR);
        return harm(d, branchOf(codeQ)) || harm(d, branchOf(codeS));
    }

    /** 六害 day: the day branch harms any other branch. */
    public boolean pairRule74()
    {
        return harmsOther(branchOf(codeR));
    }

    /** 六害 hour: the hour branch harms another branch. */
    public boolean pairRule75()
    {
        return harmsOther(branchOf(codeS));
    }

    /** 自刑 on the hour branch. */
    public boolean pairRule76()
    {
        return selfPunished(branchOf(codeS));
    }

    /** 伏吟: a pillar equal to the day pillar, the day itself only when another pillar repeats it. */
    public boolean pairRule77(String stem, String branch)
    {
        String p = stem + branch;
        if (!p.equals(codeR)) return false;
        int n = 0;
        for (String q : pillars())
            if (p.equals(q)) n++;
        return n >= 2;
    }

    /** 自刑 on the day branch. */
    public boolean pairRule78()
    {
        return selfPunished(branchOf(codeR));
    }

    static int[] ymdOf(long millis)
    {
        // The instants hold Beijing wall-clock time in GMT fields, so reading them in GMT gives
        // the Beijing date.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        c.setTimeInMillis(millis);
        return new int[] {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    /** The name of the solar term falling on the day after year-month-day, "" when none. */
    static String termOfNextDay(int year, int month, int day)
    {
        try {
            return Solar.fromYmd(year, month, day).next(1).getLunar().getJieQi();
        } catch (RuntimeException e) {
            // An invalid date yields "", so no term matches.
            return "";
        }
    }

    /**
     * 四绝: born the day before 立春, 立夏, 立秋 or 立冬. The four term instants come from
     * LunarCalendar (wall-clock Beijing time kept in GMT fields); the calendar fills in the 立春
     * of the birth year, which the instants hold only for the following year.
     */
    public boolean pairRule79(long termA, long termB, long termC, long termD, int year, int month, int day)
    {
        long[] terms = {termA, termB, termC, termD};
        for (long t : terms) {
            // A non-positive instant counts as absent.
            if (t <= 0) continue;
            // One day back gives the date before the term.
            int[] d = ymdOf(t - 24L * 60 * 60 * 1000);
            if (d[0] == year && d[1] == month && d[2] == day) return true;
        }
        // The library lookup also covers the birth year's 立春, which none of the instants hold.
        String next = termOfNextDay(year, month, day);
        return next.equals("立春") || next.equals("立夏") || next.equals("立秋") || next.equals("立冬");
    }

    /** 四离: born the day before 春分, 夏至, 秋分 or 冬至. */
    public boolean pairRule80(long termA, long termB, long termC, long termD, int year, int month, int day)
    {
        // Only the library lookup decides here; the four instants play no part.
        if (year <= 0 || month <= 0 || day <= 0) return false;
        String next = termOfNextDay(year, month, day);
        return next.equals("春分") || next.equals("夏至") || next.equals("秋分") || next.equals("冬至");
    }

    /** 四大空亡 on the day pillar. */
    public boolean pairRule81()
    {
        return fourGreatVoid(codeR);
    }

    /** 无礼之刑 on the day branch. */
    public boolean pairRule82()
    {
        return punishedWithin(branchOf(codeR), "子卯");
    }

    /** 恃势之刑 on the day branch. */
    public boolean pairRule83()
    {
        return punishedWithin(branchOf(codeR), "丑戌未");
    }

    /** 无恩之刑 on the day branch. */
    public boolean pairRule84()
    {
        return punishedWithin(branchOf(codeR), "寅巳申");
    }

    /** 天克地冲 of a pillar with the day pillar. */
    public boolean pairRule85(String stem, String branch)
    {
        return pillarsClash(stem + branch, codeR);
    }

    /** 天克地冲 of the month or hour pillar with the day pillar beside it. */
    public boolean pairRule86(String code)
    {
        return pillarsClash(code, codeR);
    }

    /** 空亡 of the day 旬 on the month branch. */
    public boolean pairRule87()
    {
        String m = branchOf(codeQ);
        return m.length() > 0 && voidOf(codeR).contains(m);
    }

    /** 六害 month: the month branch harms another branch. */
    public boolean pairRule88()
    {
        return harmsOther(branchOf(codeQ));
    }

    /** 无礼之刑 on the hour branch. */
    public boolean pairRule89()
    {
        return punishedWithin(branchOf(codeS), "子卯");
    }

    /** 恃势之刑 on the hour branch. */
    public boolean pairRule90()
    {
        return punishedWithin(branchOf(codeS), "丑戌未");
    }

    /** 无恩之刑 on the hour branch. */
    public boolean pairRule91()
    {
        return punishedWithin(branchOf(codeS), "寅巳申");
    }

    /** 孤鸾 hour. */
    public boolean pairRule92()
    {
        return inList(codeS, GU_LUAN);
    }

    /** 自刑 on the month branch. */
    public boolean pairRule93()
    {
        return selfPunished(branchOf(codeQ));
    }

    /** 月破 month: the month branch clashes the day branch. */
    public boolean pairRule94()
    {
        return clash(branchOf(codeQ), branchOf(codeR));
    }

    /** 八专 hour. */
    public boolean pairRule95()
    {
        return inList(codeS, BA_ZHUAN);
    }

    /** 九丑 hour. */
    public boolean pairRule96()
    {
        return inList(codeS, JIU_CHOU);
    }

    /** 阴阳煞 hour: 丙子 戊午. */
    public boolean pairRule97()
    {
        return inList(codeS, "丙子戊午");
    }

    /**
     * Two characters per pillar, read in pairs by inList.
     */
    static final String YIN_YANG_ERR = "丙子丁丑戊寅辛卯壬辰癸巳丙午丁未戊申辛酉壬戌癸亥";
    static final String KUI_GANG = "庚辰庚戌壬辰戊戌";
    static final String JIN_SHEN = "乙丑己巳癸酉";
    static final String GU_LUAN = "乙巳丁巳辛亥戊申甲寅戊午壬子丙午";
    static final String BA_ZHUAN = "甲寅乙卯丁未戊戌己未庚申辛酉癸丑";
    static final String JIU_CHOU = "丁酉戊子戊午己卯己酉辛卯辛酉壬子壬午";

}
