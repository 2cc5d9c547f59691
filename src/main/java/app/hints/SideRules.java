package app.hints;

/**
 * The 关煞 (children's barriers) predicates HintBuilder asks about a chart: 将军箭, 铁蛇关, 百日关,
 * 鬼门关, 阎王关 ... Most are read from the birth month or year and the hour branch. mode is the
 * sex (1 male, 0 female); firstCode is the month branch, secondCode the year stem, thirdCode the
 * hour branch, and calendarKey the year pillar whose 纳音 HintBuilder looks up.
 */
public class SideRules
{

    /**
     * Only sideRule39 reads this: 1 takes the boy's branches, and any other value takes the
     * girl's.
     */
    public int mode = 1;
    public String firstCode = "";
    public String secondCode = "";
    public String thirdCode = "";
    public Object calendarKey = null;

    public String codeP = "";
    public String codeQ = "";
    public String codeR = "";
    public String codeS = "";

    /**
     * codeP, codeQ, codeR and codeS are the year, month, day and hour pillars. The derived codes
     * are fixed here, so a later change to codeP moves yearBranch but not secondCode or
     * calendarKey.
     */
    public SideRules(int category, String codeP, String codeQ, String codeR, String codeS)
    {
        this.mode = category;
        this.codeP = codeP;
        this.codeQ = codeQ;
        this.codeR = codeR;
        this.codeS = codeS;
        this.firstCode = PairRules.branchOf(codeQ);
        this.secondCode = PairRules.stemOf(codeP);
        this.thirdCode = PairRules.branchOf(codeS);
        this.calendarKey = codeP;
    }

    // ------------------------------------------------------------------ helpers

    String yearBranch()
    {
        return PairRules.branchOf(codeP);
    }

    String dayBranch()
    {
        return PairRules.branchOf(codeR);
    }

    String dayStem()
    {
        return PairRules.stemOf(codeR);
    }

    /** The branches of a season row (春 夏 秋 冬) for the month branch, "" when unknown. */
    String bySeason(String[] rows)
    {
        // An unknown month gives "", which hits never matches, so every season rule is then false.
        int s = PairRules.season(firstCode);
        return s < 0 ? "" : rows[s];
    }

    /** The row of a table indexed by branch (子 .. 亥) for the given branch. */
    static String byBranch(String[] rows, String branch)
    {
        // Tables must have twelve rows starting at 子.
        int b = PairRules.bi(branch);
        return b < 0 ? "" : rows[b];
    }

    /** The row of a table indexed by stem (甲 .. 癸) for the given stem. */
    static String byStem(String[] rows, String stem)
    {
        // Tables must have ten rows starting at 甲.
        int s = PairRules.si(stem);
        return s < 0 ? "" : rows[s];
    }

    /**
     * The length check matters: contains("") is true for any targets, so an unknown branch given
     * as "" would otherwise hit.
     */
    static boolean hits(String targets, String branch)
    {
        return branch != null && branch.length() == 1 && targets.contains(branch);
    }

    boolean hitsDayOrHour(String targets)
    {
        // The year and month branches are not checked here; sideRule19 adds the month itself.
        return hits(targets, dayBranch()) || hits(targets, thirdCode);
    }

    // ------------------------------------------------------------------ 千日关, 夜啼关

    static final String[] QIAN_RI = {"午辰", "午辰", "酉申", "酉申", "巳", "巳", "寅", "寅", "丑亥", "丑亥"};

    /** 千日关 of the day stem on the hour. */
    public boolean sideRule1()
    {
        // QIAN_RI is indexed by stem from 甲: 甲乙 午辰, 丙丁 酉申, 戊己 巳, 庚辛 寅, 壬癸 丑亥.
        return hits(byStem(QIAN_RI, dayStem()), thirdCode);
    }

    /** 夜啼关 by the year branch: 子午卯酉 未, 寅申巳亥 寅未, 辰戌丑未 酉. */
    public boolean sideRule2()
    {
        int y = PairRules.bi(yearBranch());
        if (y < 0) return false;
        String[] rows = {"未", "酉", "寅未"};
        // y % 3 gives 0 for 子卯午酉, 1 for 丑辰未戌 and 2 for 寅巳申亥. For 辰, 4 % 3 = 1, which gives 酉.
        return hits(rows[y % 3], thirdCode);
    }

    // ------------------------------------------------------------------ 鬼门关

    /** 鬼门关: 子丑寅年 酉午未时, 卯辰巳 申戌亥, 午未申 丑寅卯, 酉戌亥 子辰巳. */
    public boolean sideRule3()
    {
        int y = PairRules.bi(yearBranch());
        if (y < 0) return false;
        String[] rows = {"酉午未", "申戌亥", "丑寅卯", "子辰巳"};
        // y / 3 splits the branches into runs of three. For 卯, 3 / 3 = 1, which gives 申戌亥.
        return hits(rows[y / 3], thirdCode);
    }

    /** 鬼门关煞 pairs 子酉 丑午 寅未 卯申 辰亥 巳戌. */
    static boolean ghostGate(String a, String b)
    {
        // Indexed by a from 子. The pairs go both ways, so 子 gives 酉 and 酉 (9) gives 子.
        String[] partner = {"酉", "午", "未", "申", "亥", "戌", "丑", "寅", "卯", "子", "巳", "辰"};
        String row = byBranch(partner, a);
        // Without the length check, an unknown a would give "" and match an unknown b.
        return row.length() > 0 && row.equals(b);
    }

    boolean ghostGateFrom(String source)
    {
        // Pillars are in year, month, day, hour order; this order decides which same-branch pillar
        // is skipped.
        String[] all = {codeP, codeQ, codeR, codeS};
        boolean skipped = false;
        for (String p : all) {
            String b = PairRules.branchOf(p);
            // Only the first pillar ending in source is passed over. No branch partners itself, so
            // skipping another pillar with the same branch gives the same answer. An empty source
            // skips codeP and matches nothing.
            if (!skipped && p.endsWith(source)) {
                skipped = true;
                continue;
            }
            if (ghostGate(source, b)) return true;
        }
        return false;
    }

    /** 鬼门关煞 of the year branch on another branch. */
    public boolean sideRule4()
    {
        return ghostGateFrom(yearBranch());
    }

    /** 鬼门关煞 of the day branch on another branch. */
    public boolean sideRule5()
    {
        return ghostGateFrom(dayBranch());
    }

    /** 鬼门关煞 of the year or the day branch. */
    public boolean sideRule6()
    {
        return sideRule4() || sideRule5();
    }

    // ------------------------------------------------------------------ season and month tables

    /** 阎王关: 春丑未 夏辰戌 秋子午 冬寅卯. */
    public boolean sideRule7()
    {
        return hits(bySeason(new String[] {"丑未", "辰戌", "子午", "寅卯"}), thirdCode);
    }

    /** 落井关 of the year stem: 甲己巳 乙庚子 丙辛申 丁壬戌 戊癸卯. */
    public boolean sideRule8()
    {
        int s = PairRules.si(secondCode);
        if (s < 0) return false;
        String[] rows = {"巳", "子", "申", "戌", "卯"};
        return hits(rows[s % 5], thirdCode);
    }

    /**
     * Indexed by month branch from 子, so 正月 (寅, 2) gives 巳亥 and 十一月 (子, 0) gives 丑未.
     */
    static final String[] SI_ZHU = {"丑未", "子午", "巳亥", "辰戌", "卯酉", "寅申", "丑未", "子午", "巳亥", "辰戌", "卯酉", "寅申"};

    /** 四柱关: 正七月巳亥 二八辰戌 三九卯酉 四十寅申 五十一丑未 六十二子午 on the hour. */
    public boolean sideRule9()
    {
        return hits(byBranch(SI_ZHU, firstCode), thirdCode);
    }

    /** 四柱关 on the day or the hour. */
    public boolean sideRule10()
    {
        return hitsDayOrHour(byBranch(SI_ZHU, firstCode));
    }

    /**
     * Indexed by year branch; it repeats every four branches. For example, 寅 (2) and 午 (6) both
     * give 辰.
     */
    static final String[] DUAN_MING = {"巳", "寅", "辰", "未", "巳", "寅", "辰", "未", "巳", "寅", "辰", "未"};

    /** 短命关: 寅午戌年辰 巳酉丑寅 申子辰巳 亥卯未未 on the hour. */
    public boolean sideRule11()
    {
        return hits(byBranch(DUAN_MING, yearBranch()), thirdCode);
    }

    /**
     * 短命关 on the day or the hour.
     */
    public boolean sideRule12()
    {
        return hitsDayOrHour(byBranch(DUAN_MING, yearBranch()));
    }

    static final String[] JI_JIAO = {"亥子", "卯未", "寅戌", "辰戌"};

    /** 急脚关: 春亥子 夏卯未 秋寅戌 冬辰戌 on the hour. */
    public boolean sideRule13()
    {
        return hits(bySeason(JI_JIAO), thirdCode);
    }

    /**
     * 急脚关 on the day or the hour.
     */
    public boolean sideRule14()
    {
        return hitsDayOrHour(bySeason(JI_JIAO));
    }

    static final String[] YU_PEN = {"辰", "未", "戌", "丑"};

    /** 浴盆关: 春辰 夏未 秋戌 冬丑 on the hour. */
    public boolean sideRule15()
    {
        return hits(bySeason(YU_PEN), thirdCode);
    }

    /**
     * 浴盆关 on the day or the hour.
     */
    public boolean sideRule16()
    {
        return hitsDayOrHour(bySeason(YU_PEN));
    }

    /** 汤火关 of the year branch: 子午卯酉 午, 寅申巳亥 寅, 辰戌丑未 未. */
    String tangHuo()
    {
        int y = PairRules.bi(yearBranch());
        // An unknown year gives "", so none of the 汤火关 rules fires.
        if (y < 0) return "";
        String[] rows = {"午", "未", "寅"};
        // y % 3 gives 0 for 子卯午酉 (午), 1 for 丑辰未戌 (未) and 2 for 寅巳申亥 (寅).
        return rows[y % 3];
    }

    /**
     * 汤火关 on the hour.
     */
    public boolean sideRule17()
    {
        return hits(tangHuo(), thirdCode);
    }

    /**
     * 汤火关 on the day or the hour.
     */
    public boolean sideRule18()
    {
        return hitsDayOrHour(tangHuo());
    }

    /** 汤火关 on the month, day or hour branch. */
    public boolean sideRule19()
    {
        // Among the 汤火关 rules, only this one adds the month branch.
        return hitsDayOrHour(tangHuo()) || hits(tangHuo(), firstCode);
    }

    /** 水火关: 春未戌 夏丑辰 秋丑戌 冬辰未. */
    public boolean sideRule20()
    {
        return hits(bySeason(new String[] {"未戌", "丑辰", "丑戌", "辰未"}), thirdCode);
    }

    static final String[] SHEN_SHUI = {"寅申", "未", "酉", "丑"};

    /** 深水关: 春寅申 夏未 秋酉 冬丑. */
    public boolean sideRule21()
    {
        return hits(bySeason(SHEN_SHUI), thirdCode);
    }

    /**
     * 深水关 on the day or the hour.
     */
    public boolean sideRule22()
    {
        return hitsDayOrHour(bySeason(SHEN_SHUI));
    }

    /** 天狗关: the hour ten after the year branch (子年戌时). */
    public boolean sideRule23()
    {
        int y = PairRules.bi(yearBranch());
        // y + 10 runs up to 21 (for 亥), so br is handed indexes past 11. For 寅, 2 + 10 = 12 must
        // come out as 子.
        return y >= 0 && hits(PairRules.br(y + 10), thirdCode);
    }

    /** 白虎关 by element: 火子 金卯 水土午 木酉. */
    static String whiteTiger(String element)
    {
        if ("火".equals(element)) return "子";
        if ("金".equals(element)) return "卯";
        // 水 and 土 share 午. An unknown element gives "", which never hits.
        if ("水".equals(element) || "土".equals(element)) return "午";
        if ("木".equals(element)) return "酉";
        return "";
    }

    /** 白虎关 of the year 纳音. */
    public boolean sideRule24()
    {
        // Same table as sideRule25, but keyed by the year 纳音 instead of the stem's element.
        return hits(whiteTiger(PairRules.nayinElement(codeP)), thirdCode);
    }

    /** 白虎关 of the year stem's element. */
    public boolean sideRule25()
    {
        return hits(whiteTiger(PairRules.stemElement(secondCode)), thirdCode);
    }

    /** 和尚关: 子午卯酉年 辰戌丑未时, 辰戌丑未年 子午卯酉时, 寅申巳亥年 寅申巳亥时. */
    public boolean sideRule26()
    {
        int y = PairRules.bi(yearBranch());
        if (y < 0) return false;
        String[] rows = {"辰戌丑未", "子午卯酉", "寅申巳亥"};
        // y % 3 groups as in sideRule2: 0 (子卯午酉) takes 辰戌丑未, 1 (丑辰未戌) takes 子午卯酉.
        return hits(rows[y % 3], thirdCode);
    }

    /** 四季关: 春巳丑 夏申辰 秋亥未 冬寅卯. */
    public boolean sideRule27()
    {
        return hits(bySeason(new String[] {"巳丑", "申辰", "亥未", "寅卯"}), thirdCode);
    }

    /** 五鬼关: 子辰 丑卯 寅寅 卯丑 辰子 巳亥 午戌 未申 申酉 酉未 戌午 亥巳. */
    public boolean sideRule28()
    {
        // Indexed by year branch from 子: 子 gives 辰, 亥 (11) gives 巳.
        String[] rows = {"辰", "卯", "寅", "丑", "子", "亥", "戌", "申", "酉", "未", "午", "巳"};
        return hits(byBranch(rows, yearBranch()), thirdCode);
    }

    /**
     * Repeats every four year branches, so 申 (8) gives 巳午, the same as 子 and 辰.
     */
    static final String[] TIAN_DIAO = {"巳午", "卯子", "辰午", "申午", "巳午", "卯子", "辰午", "申午", "巳午", "卯子", "辰午", "申午"};

    /** 天吊关: 申子辰年 巳午, 寅午戌 辰午, 亥卯未 申午, 巳酉丑 卯子. */
    public boolean sideRule29()
    {
        return hits(byBranch(TIAN_DIAO, yearBranch()), thirdCode);
    }

    /**
     * 天吊关 on the day or the hour.
     */
    public boolean sideRule30()
    {
        return hitsDayOrHour(byBranch(TIAN_DIAO, yearBranch()));
    }

    /** 埋儿关: 子午卯酉年 丑, 寅申巳亥 申, 辰戌丑未 卯. */
    public boolean sideRule31()
    {
        int y = PairRules.bi(yearBranch());
        if (y < 0) return false;
        // y % 3 gives 丑 for 子卯午酉, 卯 for 丑辰未戌 and 申 for 寅巳申亥.
        String[] rows = {"丑", "卯", "申"};
        return hits(rows[y % 3], thirdCode);
    }

    static final String[] LEI_GONG = {"丑", "午", "子", "子", "戌", "戌", "寅", "寅", "酉", "亥"};

    /** 雷公关 of the year stem: 甲丑 乙午 丙丁子 戊己戌 庚辛寅 壬酉 癸亥. */
    public boolean sideRule32()
    {
        return hits(byStem(LEI_GONG, secondCode), thirdCode);
    }

    /**
     * 雷公关 on the day or the hour.
     */
    public boolean sideRule33()
    {
        return hitsDayOrHour(byStem(LEI_GONG, secondCode));
    }

    static final String[] JI_FEI = {"巳酉丑", "巳酉丑", "子", "子", "子", "子", "亥卯未", "亥卯未", "寅午戌", "寅午戌"};

    /** 鸡飞关: 甲乙 巳酉丑, 丙丁戊己 子, 庚辛 亥卯未, 壬癸 寅午戌. */
    public boolean sideRule34()
    {
        return hits(byStem(JI_FEI, secondCode), thirdCode);
    }

    /**
     * 鸡飞关 on the day or the hour.
     */
    public boolean sideRule35()
    {
        return hitsDayOrHour(byStem(JI_FEI, secondCode));
    }

    /**
     * Indexed by month branch from 子: 正月 (寅, 2) gives 丑, 十一月 (子, 0) gives 午.
     */
    static final String[] XUE_REN = {"午", "子", "丑", "未", "寅", "申", "卯", "酉", "辰", "戌", "巳", "亥"};

    /** 血刃关 of the month: 正丑 二未 三寅 四申 五卯 六酉 七辰 八戌 九巳 十亥 十一午 十二子. */
    public boolean sideRule36()
    {
        return hits(byBranch(XUE_REN, firstCode), thirdCode);
    }

    /**
     * 血刃关 on the day or the hour.
     */
    public boolean sideRule37()
    {
        return hitsDayOrHour(byBranch(XUE_REN, firstCode));
    }

    /** 金锁关 of the month: 正七申 二八酉 三九戌 四十亥 五十一子巳 六十二丑. */
    public boolean sideRule38()
    {
        // The 十一月 row (子) comes first: 子 gives 子巳, and 寅 (2) gives 申.
        String[] rows = {"子巳", "丑", "申", "酉", "戌", "亥", "子巳", "丑", "申", "酉", "戌", "亥"};
        return hits(byBranch(rows, firstCode), thirdCode);
    }

    /** 金锁关 by sex: a boy at 辰 or 戌, a girl at 丑 or 未. */
    public boolean sideRule39()
    {
        return hits(mode == 1 ? "辰戌" : "丑未", thirdCode);
    }

    static final String[] WU_QING = {"寅酉子", "戌亥巳", "申丑", "子午"};

    /** 无情关 (下情关): 春寅酉子 夏戌亥巳 秋申丑 冬子午. */
    public boolean sideRule40()
    {
        return hits(bySeason(WU_QING), thirdCode);
    }

    /**
     * 无情关 on the day or the hour.
     */
    public boolean sideRule41()
    {
        return hitsDayOrHour(bySeason(WU_QING));
    }

    /**
     * Stems 0 to 3 (甲 to 丁) take 申子辰, 4 to 6 take 亥卯未, and 7 to 9 take 寅午戌.
     */
    static final String[] QU_MING = {"申子辰", "申子辰", "申子辰", "申子辰", "亥卯未", "亥卯未", "亥卯未", "寅午戌", "寅午戌", "寅午戌"};

    /** 取命关 of the year stem: 甲乙丙丁 申子辰, 戊己庚 亥卯未, 辛壬癸 寅午戌. */
    public boolean sideRule42()
    {
        return hits(byStem(QU_MING, secondCode), thirdCode);
    }

    /** 取命关 of the day stem. */
    public boolean sideRule43()
    {
        return hits(byStem(QU_MING, dayStem()), thirdCode);
    }

    static final String[] ZHUANG_MING = {"巳", "未", "巳", "子", "午", "午", "丑", "丑", "午", "酉", "未", "亥"};

    /** 撞命关 of the year branch. */
    public boolean sideRule44()
    {
        return hits(byBranch(ZHUANG_MING, yearBranch()), thirdCode);
    }

    /**
     * 撞命关 on the day or the hour.
     */
    public boolean sideRule45()
    {
        return hitsDayOrHour(byBranch(ZHUANG_MING, yearBranch()));
    }

    /**
     * Indexed by month branch from 子: 寅 (2) and 卯 (3) give 午, while 子 and 丑 give 辰酉.
     */
    static final String[] ZHI_NAN = {"辰酉", "辰酉", "午", "午", "未", "未", "卯戌", "卯戌", "巳申", "巳申", "寅卯", "寅卯"};

    /** 直难关 of the month: 寅卯 午, 辰巳 未, 午未 卯戌, 申酉 巳申, 戌亥 寅卯, 子丑 辰酉. */
    public boolean sideRule46()
    {
        return hits(byBranch(ZHI_NAN, firstCode), thirdCode);
    }

    /**
     * 直难关 on the day or the hour.
     */
    public boolean sideRule47()
    {
        return hitsDayOrHour(byBranch(ZHI_NAN, firstCode));
    }

    static final String[] DUAN_CHANG = {"午未", "午未", "酉戌", "酉戌", "寅卯", "寅卯", "子丑", "子丑", "辰巳", "辰巳"};

    /** 断肠关 of the year stem: 甲乙午未 丙丁酉戌 戊己寅卯 庚辛子丑 壬癸辰巳. */
    public boolean sideRule48()
    {
        return hits(byStem(DUAN_CHANG, secondCode), thirdCode);
    }

    /** 断肠关 of the day stem. */
    public boolean sideRule49()
    {
        return hits(byStem(DUAN_CHANG, dayStem()), thirdCode);
    }

    /** 咸池 of the year branch (申子辰 酉, 寅午戌 卯, 巳酉丑 午, 亥卯未 子). */
    String xianChi()
    {
        int start = PairRules.frameStart(yearBranch());
        // This matches the table when frameStart gives the frame's first branch. 申子辰 starts at 申
        // (8), and 8 + 1 = 9 is 酉.
        return start < 0 ? "" : PairRules.br(start + 1);
    }

    /** 咸池关 on the hour. */
    public boolean sideRule50()
    {
        return hits(xianChi(), thirdCode);
    }

    /**
     * 咸池关 on the day or the hour.
     */
    public boolean sideRule51()
    {
        return hitsDayOrHour(xianChi());
    }

    /** 劫煞关: the hour at the year's 劫煞 (申子辰 巳, 巳酉丑 寅, 寅午戌 亥, 亥卯未 申). */
    public boolean sideRule52()
    {
        int start = PairRules.frameStart(yearBranch());
        // Same start: 申 (8) + 9 = 17, which wraps to 巳; 寅 (2) + 9 = 11 is 亥.
        return start >= 0 && hits(PairRules.br(start + 9), thirdCode);
    }

    static final String[] YIN_SUO = {"丑巳", "寅辰", "亥未", "子申"};

    /** 阴锁关: 春丑巳 夏寅辰 秋亥未 冬子申. */
    public boolean sideRule53()
    {
        return hits(bySeason(YIN_SUO), thirdCode);
    }

    /**
     * 阴锁关 on the day or the hour.
     */
    public boolean sideRule54()
    {
        return hitsDayOrHour(bySeason(YIN_SUO));
    }

    static final String[] JI_JIAO_SHA = {"申酉", "申酉", "亥子", "亥子", "寅卯", "寅卯", "巳午", "巳午", "丑未辰戌", "丑未辰戌"};

    /** 急脚煞 of the year stem: 甲乙申酉 丙丁亥子 戊己寅卯 庚辛巳午 壬癸丑未辰戌. */
    public boolean sideRule55()
    {
        return hits(byStem(JI_JIAO_SHA, secondCode), thirdCode);
    }

    /** 急脚煞 of the day stem. */
    public boolean sideRule56()
    {
        return hits(byStem(JI_JIAO_SHA, dayStem()), thirdCode);
    }

    /** 急脚煞 of the year or day stem on the day or hour. */
    public boolean sideRule57()
    {
        // Either stem's table may hit either branch, making four checks in all.
        return hitsDayOrHour(byStem(JI_JIAO_SHA, secondCode)) || hitsDayOrHour(byStem(JI_JIAO_SHA, dayStem()));
    }

    /** 基败关: 正二三月 未戌亥, 四五六 子辰巳, 七八九 丑申酉, 十至十二 寅卯午. */
    public boolean sideRule58()
    {
        // Months are read by season, so 正二三月 is the 春 row.
        return hits(bySeason(new String[] {"未戌亥", "子辰巳", "丑申酉", "寅卯午"}), thirdCode);
    }

}
