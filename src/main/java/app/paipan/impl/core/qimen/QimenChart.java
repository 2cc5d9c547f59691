package app.paipan.impl.core.qimen;

import app.ui.listeners.CalendarTables;

/**
 * A 奇门遁甲 chart of one hour (转盘: the stars, stems and doors turn round the eight outer palaces).
 * <p>
 * Palaces are held as the screen shows them, south at the top: index 0 巽4, 1 离9, 2 坤2, 3 震3,
 * 4 中5, 5 兑7, 6 艮8, 7 坎1, 8 乾6. The outer ring plates (String[12]) start at 巳 and run
 * clockwise. The 局: paipanType 0 (阴盘) counts 年支 + 农历月 + 农历日 + 时支 mod 9; paipanType 1
 * (阳盘, 拆补) takes the solar term and its 三元 from the day's 符头; a number (qmNum, paipanType
 * 2) gives the 局 directly. 阴/阳遁 follow the 中气 in effect (beforeQi): 冬至 to 小满 阳遁, 夏至 to
 * 小雪 阴遁.
 */
public class QimenChart {
    /** The outer ring from 巳 clockwise. */
    public static String[] branches = {"巳", "午", "未", "申", "酉", "戌", "亥", "子", "丑", "寅", "卯", "辰"};
    public static String[] stems = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    /** Doors and stars in ring order from 坎 (坎 艮 震 巽 离 坤 兑 乾). */
    public static String[] doors = {"休门", "生门", "伤门", "杜门", "景门", "死门", "惊门", "开门"};
    public static String[] stars = {"天蓬", "天任", "天冲", "天辅", "天英", "天芮", "天柱", "天心"};
    /** 三奇六仪 in the order they are laid on the earth plate. */
    public static String[] stemSequence = {"戊", "己", "庚", "辛", "壬", "癸", "丁", "丙", "乙"};
    /**
     * In laying order, starting from the 值符, which arrangeGods puts on the given palace.
     */
    public static String[] gods = {"值符", "螣蛇", "太阴", "六合", "白虎", "玄武", "九地", "九天"};

    // 洛书 number of each palace index, and the palace index (1-based) of each 洛书 number
    static final int[] LUOSHU = {4, 9, 2, 3, 5, 7, 8, 1, 6};
    /**
     * Indexed by 洛书 number 1–9, with slot 0 unused. It gives the 1-based palace index, so 1 → 8 is
     * 坎 at index 7 and 5 → 5 is the centre.
     */
    static final int[] PALACE_OF = {0, 8, 3, 4, 1, 5, 9, 6, 7, 2};
    /**
     * The order matches the palace indexes. calcPatterns compares these names against its 击刑
     * pairs, and juyanText shows them.
     */
    static final String[] PALACE_NAMES = {"巽四宫", "离九宫", "坤二宫", "震三宫", "中五宫", "兑七宫", "艮八宫", "坎一宫", "乾六宫"};
    /**
     * The palace's own element, which a door's element must control for 门迫.
     */
    static final String[] PALACE_ELEMENTS = {"木", "火", "土", "木", "土", "金", "土", "水", "金"};
    // the branches of each palace
    static final String[][] PALACE_BRANCHES = {{"辰", "巳"}, {"午"}, {"未", "申"}, {"卯"}, {}, {"酉"}, {"丑", "寅"}, {"子"}, {"戌", "亥"}};
    // 24 terms from 冬至, and the 局 of their 上/中/下元 (拆补)
    static final String[] TERMS = {"冬至", "小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种",
            "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪"};
    /**
     * One row per TERMS index, with columns for 上/中/下元. For example, 冬至 gives 局 1, 7 and 4.
     */
    static final int[][] TERM_JU = {{1, 7, 4}, {2, 8, 5}, {3, 9, 6}, {8, 5, 2}, {9, 6, 3}, {1, 7, 4}, {3, 9, 6}, {4, 1, 7},
            {5, 2, 8}, {4, 1, 7}, {5, 2, 8}, {6, 3, 9}, {9, 3, 6}, {8, 2, 5}, {7, 1, 4}, {2, 5, 8}, {1, 4, 7}, {9, 3, 6},
            {7, 1, 4}, {6, 9, 3}, {5, 8, 2}, {6, 9, 3}, {5, 8, 2}, {4, 7, 1}};
    static final String[] YUAN = {"上元", "中元", "下元"};

    /**
     * Nine-slot plates are indexed by palace (0 巽 .. 8 乾), and twelve-slot plates by ring place
     * from 巳. All start as "" because indexOf calls equals on every entry.
     */
    public String[] earthPlate = blank(9);
    public String[] heavenPlate = blank(9);
    public String[] doorPlate = blank(9);
    public String[] starPlate = blank(9);
    public String[] godPlate = blank(9);
    public String[] godBranchPlate = blank(9);
    public String[] yinganPlate = blank(9);
    public String[] yuejiangPlate = blank(12);
    public String[] guirenPlate = blank(12);
    public String[] nianshaPlate = blank(12);
    public String[] jishaPlate = blank(12);

    /** Ring order of the palace indexes, clockwise from 坎. */
    public int[] palaceOrder = {7, 6, 3, 0, 1, 2, 5, 8};
    /** 1-based palaces drawn grey (the hour's 空亡) and marked (the 马星); 0 = none. */
    public int[] dimPalaces = new int[4];
    public int[] markedPalaces = new int[4];
    public String[] sanzhaFirst = blank(9);
    public String[] sanzhaSecond = blank(9);
    public String[] sanzhaThird = blank(9);
    /** 四害: 六仪击刑, 入墓, 门迫 of each palace. */
    public boolean[] sihaiFirst = new boolean[9];
    public boolean[] sihaiSecond = new boolean[9];
    public boolean[] sihaiThird = new boolean[9];
    /** The star and the door that belong to each palace (the centre takes 坤's). */
    public String[] zhifuStars = {"天辅", "天英", "天芮", "天冲", "天禽", "天柱", "天任", "天蓬", "天心"};
    public String[] zhishiDoors = {"杜门", "景门", "死门", "伤门", "死门", "惊门", "生门", "休门", "开门"};

    /** The earth-plate stems in ring order (坤 with the centre stem), read by the 隐干. */
    public String[] yinganSequence = blank(8);
    /** 月将 names by branch (子 first), and the branch of the 月将 at each ring place. */
    public String[] yuejiangNames = {"神后", "大吉", "功曹", "太冲", "天罡", "太乙", "胜光", "小吉", "传送", "从魁", "河魁", "登明"};
    public String[] yuejiangKeys = blank(12);
    /** 十二天将, from 贵人. */
    public String[] guirenNames = {"贵人", "螣蛇", "朱雀", "六合", "勾陈", "青龙", "天空", "白虎", "太常", "玄武", "太阴", "天后"};
    /** 岁君十二神, from the year branch. */
    public String[] nianshaNames = {"太岁", "太阳", "丧门", "太阴", "官符", "死符", "岁破", "龙德", "白虎", "福德", "吊客", "病符"};
    public String[] jishaNames = blank(12);
    /** 十干克应: heaven stem + earth stem. */
    public String[] ganganNotes = {
            "戊+戊 伏吟", "戊+乙 青龙合灵", "戊+丙 青龙返首", "戊+丁 青龙耀明", "戊+己 贵人入狱", "戊+庚 值符飞宫", "戊+辛 青龙折足", "戊+壬 青龙入天牢", "戊+癸 青龙华盖",
            "乙+戊 利阴害阳", "乙+乙 日奇伏吟", "乙+丙 奇仪顺遂", "乙+丁 奇仪相佐", "乙+己 日奇入雾", "乙+庚 日奇被刑", "乙+辛 青龙逃走", "乙+壬 日奇入地", "乙+癸 华盖逢星",
            "丙+戊 飞鸟跌穴", "丙+乙 日月并行", "丙+丙 月奇悖师", "丙+丁 星奇朱雀", "丙+己 火悖入刑", "丙+庚 荧入太白", "丙+辛 谋事就成", "丙+壬 火入天罗", "丙+癸 华盖悖师",
            "丁+戊 青龙转光", "丁+乙 人遁吉格", "丁+丙 星随月转", "丁+丁 星奇伏吟", "丁+己 火入勾陈", "丁+庚 文书阻隔", "丁+辛 朱雀入狱", "丁+壬 五神互合", "丁+癸 朱雀投江",
            "己+戊 犬遇青龙", "己+乙 墓神不明", "己+丙 火悖地户", "己+丁 朱雀入墓", "己+己 地户逢鬼", "己+庚 利格反名", "己+辛 游魂入墓", "己+壬 地网高张", "己+癸 地刑玄武",
            "庚+戊 天乙伏宫", "庚+乙 太白逢星", "庚+丙 太白入荧", "庚+丁 亭亭之格", "庚+己 官符刑格", "庚+庚 太白同宫", "庚+辛 白虎干格", "庚+壬 移荡格", "庚+癸 大格",
            "辛+戊 困龙被伤", "辛+乙 白虎猖狂", "辛+丙 干合悖师", "辛+丁 狱神得奇", "辛+己 入狱自刑", "辛+庚 白虎出力", "辛+辛 伏吟天庭", "辛+壬 凶蛇入狱", "辛+癸 天牢华盖",
            "壬+戊 小蛇化龙", "壬+乙 小蛇得势", "壬+丙 水蛇入火", "壬+丁 干合蛇刑", "壬+己 反吟蛇刑", "壬+庚 太白擒蛇", "壬+辛 螣蛇相缠", "壬+壬 蛇入地罗", "壬+癸 幼女奸淫",
            "癸+戊 天乙会合", "癸+乙 华盖蓬星", "癸+丙 华盖悖师", "癸+丁 螣蛇夭矫", "癸+己 华盖地户", "癸+庚 太白入网", "癸+辛 网盖天牢", "癸+壬 复见螣蛇", "癸+癸 天网四张"};
    /** 三诈: a lucky door (开 休 生) with 太阴, 六合 or 九地. */
    public String[] comboNotes = {"真诈 吉门合太阴", "休诈 吉门合六合", "重诈 吉门合九地"};

    public String dayStem = "";
    public String hourPillar = "";
    public String hourBranch = "";
    public String yearBranch = "";
    public String xunshou = "";
    public String zhifu = "";
    public String zhishi = "";
    public String jiStem = "";
    /**
     * The palace index that 天芮 lands in, which carries the centre stem. It stays -1 if no star is
     * placed.
     */
    public int jiPalace = -1;
    /**
     * This is 0 when paipanType 1 finds no term, and the earth plate is still laid from it.
     */
    public int juNumber = 0;
    /** 1 阳遁, 0 阴遁. */
    public int dunType = 1;
    public String juHead = "";
    public String juTail = "";
    /**
     * 1-based, and 0 when the hour stem cannot be placed on the heaven plate.
     */
    public int juyanPalace = 0;
    public String juyanText = "";
    /** The 中气 in effect. */
    public String solarTerm = "";
    /** 正月 .. 腊月 */
    public String lunarMonthName = "";
    public int paipanType = 0;
    public int jianyueType = 2;
    public int yinganType = 1;
    public int fuyinType = 2;
    public int fuyinJgType = 1;
    /** The stem the 隐干 start from: the hour stem, or its 旬首's 仪 at a 甲 hour. */
    public String yinganStem = "";
    public String juText = "";

    public QimenChart(String yearP, String monthP, String dayP, String hourP, int lunarYear, int lunarMonth, int lunarDay,
            String juText, String beforeQi, int paipanType, int yinganType, int yinganTypeFy, int yinganTypeFyjg,
            int jianyueType, int qmNum) {
        this.juText = juText == null ? "" : juText;
        this.paipanType = paipanType;
        this.yinganType = yinganType;
        this.fuyinType = yinganTypeFy;
        this.fuyinJgType = yinganTypeFyjg;
        this.jianyueType = jianyueType;
        // Pillars are read by character, with the stem at 0 and the branch at 1, so each pillar
        // must have at least two characters.
        yearBranch = yearP.substring(1, 2);
        dayStem = dayP.substring(0, 1);
        hourPillar = hourP;
        hourBranch = hourP.substring(1, 2);
        solarTerm = beforeQi == null ? "" : beforeQi;
        // Any other value leaves lunarMonthName empty.
        if (lunarMonth >= 1 && lunarMonth <= 12) {
            lunarMonthName = CalendarTables.monthNames[lunarMonth - 1];
        }
        // A term that is missing or not in TERMS counts as 阴遁.
        dunType = isYangQi(solarTerm) ? 1 : 0;
        if (qmNum > 0) {
            // Wraps to 1–9: 10 gives 1, and 9 stays 9.
            juNumber = (qmNum - 1) % 9 + 1;
        } else if (paipanType == 1) {
            // monthP is read only on this path.
            String term = currentTerm(monthP.substring(1, 2), solarTerm);
            int t = indexOf(TERMS, term);
            int day = CalendarTables.cycleIndexOf(dayP);
            // The 符头 is the 甲 or 己 day that opens the day's five-day block, and its branch picks
            // the 元. For example, 己巳 (5) is its own 符头 with branch 巳, giving 中元. An unknown day
            // (-1) gives futou 0, which is 上元.
            int futou = day - day % 5;
            int b = futou % 12;
            int yuan = (b == 0 || b == 6 || b == 3 || b == 9) ? 0 : (b == 2 || b == 8 || b == 5 || b == 11) ? 1 : 2;
            // An unknown term gives 局 0 and an empty head.
            juNumber = t < 0 ? 0 : TERM_JU[t][yuan];
            juHead = t < 0 ? "" : term + YUAN[yuan];
            juTail = (dunType == 1 ? "阳遁" : "阴遁") + juNumber + "局";
        } else {
            // Branches count from 子 = 1. A 子 year, month 1, day 1 and a 子 hour sum to 4, giving 局
            // 4. A sum divisible by 9 gives 9.
            int n = (CalendarTables.branchIndex(yearBranch) + 1) + lunarMonth + lunarDay + (CalendarTables.branchIndex(hourBranch) + 1);
            juNumber = n % 9 == 0 ? 9 : n % 9;
        }
        int h = CalendarTables.cycleIndexOf(hourP);
        if (h >= 0) {
            // There are six decades of ten, and each 旬首 is 甲 + the decade's first branch + the 仪
            // it hides. 丙寅 (2) gives 甲子戊 and 甲戌 (10) gives 甲戌己. An unknown hour leaves xunshou
            // empty, and the later steps skip.
            int xun = h / 10;
            xunshou = "甲" + CalendarTables.branchNames[(12 - xun * 2) % 12] + stemSequence[xun];
        }
        String hourStem = hourP.substring(0, 1);
        // 甲 is not in stemSequence, so a 甲 hour uses its 旬首's 仪 instead.
        yinganStem = hourStem.equals("甲") && xunshou.length() == 3 ? xunshou.substring(2, 3) : hourStem;
        // The order matters. placeLeaders needs the earth plate, and calcHeavenPlate reads the
        // star plate and sets jiPalace for calcJuyan. calcPatterns reads the heaven and door
        // plates, and calcSanzha reads the god plate. godBranchPlate and yinganPlate are not
        // filled here.
        layEarthPlate();
        placeLeaders();
        placeStars();
        calcHeavenPlate();
        placeDoors();
        int palace = zhifuPalace();
        if (palace >= 0) {
            arrangeGods(palace, dunType == 1);
        }
        calcPatterns();
        calcSanzha();
        calcJuyan();
    }

    /** "冬至 阳遁": the 中气 in effect and the 遁 it gives; "" without one. */
    public static String juTextOf(String beforeQi) {
        if (beforeQi == null || indexOf(TERMS, beforeQi) < 0) {
            return "";
        }
        return beforeQi + " " + (isYangQi(beforeQi) ? "阳遁" : "阴遁");
    }

    static boolean isYangQi(String term) {
        int t = indexOf(TERMS, term);
        // TERMS 0–11, from 冬至 through 芒种, are 阳遁.
        return t >= 0 && t < 12;
    }

    // the 节 or 中气 of the month branch that is in effect, given the latest 中气
    static String currentTerm(String monthBranch, String qi) {
        int m = CalendarTables.branchIndex(monthBranch);
        if (m < 0) {
            return qi;
        }
        // 子 month: 大雪 (节) and 冬至 (中气), at 23 and 0 in TERMS
        String jie = TERMS[(23 + m * 2) % 24];
        String zhong = TERMS[(m * 2) % 24];
        // Before the month's own 中气 arrives, its 节 is in effect. For a 寅 month, 立春 holds until 雨水,
        // then 雨水 takes over. An unknown month branch returns qi unchanged.
        return zhong.equals(qi) ? zhong : jie;
    }

    static String[] blank(int n) {
        String[] a = new String[n];
        for (int i = 0; i < n; i++) {
            a[i] = "";
        }
        return a;
    }

    /**
     * Entries must not be null. A null s gives -1.
     */
    static int indexOf(String[] a, String s) {
        for (int i = 0; i < a.length; i++) {
            if (a[i].equals(s)) {
                return i;
            }
        }
        return -1;
    }

    final void layEarthPlate() {
        for (int i = 0; i < 9; i++) {
            // 阳遁 lays the stems up the 洛书 numbers from the 局, and 阴遁 lays them down. 阳遁 1 puts 戊
            // in 坎 and 己 in 坤; 阴遁 9 puts 戊 in 离 and 己 in 艮. An n of 0 wraps to 9.
            int n = dunType == 1 ? (juNumber + i) % 9 : (9 - i + juNumber) % 9;
            if (n == 0) {
                n = 9;
            }
            earthPlate[palaceIndex(n) - 1] = stemSequence[i];
        }
        // The centre stem, which calcHeavenPlate later carries with 天芮.
        jiStem = earthPlate[4];
    }

    // the palace of the 旬首's 仪 on the earth plate, the centre lent to 坤
    final int xunshouPalace() {
        if (xunshou.length() != 3) {
            return -1;
        }
        int p = indexOf(earthPlate, xunshou.substring(2, 3));
        // The centre is lent to 坤, so this never returns 4.
        return p == 4 ? 2 : p;
    }

    final void placeLeaders() {
        int p = xunshouPalace();
        if (p >= 0) {
            // p is never 4 here, so 天禽 and the centre's door are never chosen.
            zhifu = zhifuStars[p];
            zhishi = zhishiDoors[p];
        }
    }

    /**
     * Returns -1 for the centre, which is not on the ring.
     */
    final int ringPlace(int palace) {
        for (int i = 0; i < 8; i++) {
            if (palaceOrder[i] == palace) {
                return i;
            }
        }
        return -1;
    }

    final void placeStars() {
        int p = ringPlace(zhifuPalace());
        int s = indexOf(stars, zhifu);
        if (p < 0 || s < 0) {
            return;
        }
        for (int i = 0; i < 8; i++) {
            // The 值符 star goes to the hour stem's palace, and the others follow clockwise in ring
            // order, in both 遁.
            starPlate[palaceOrder[(p + i) % 8]] = stars[(s + i) % 8];
        }
    }

    final void placeDoors() {
        int home = xunshouPalace();
        int b = CalendarTables.branchIndex(xunshou.length() == 3 ? xunshou.substring(1, 2) : "");
        int h = CalendarTables.branchIndex(hourBranch);
        if (home < 0 || b < 0 || h < 0) {
            return;
        }
        // Counts the hours from the 旬首 branch to the hour branch. The 值使 moves one 洛书 number per
        // hour, up in 阳遁 and down in 阴遁, and a 5 lands in 坤. For example, 阳遁 1 at hour 丙寅 has 戊 in
        // 坎 (1); 2 steps gives 3, which is 震.
        int steps = (h - b + 12) % 12;
        // Uses the raw index, not the lent one, so a 仪 in the centre starts from 5.
        int n = LUOSHU[indexOf(earthPlate, xunshou.substring(2, 3))];
        n = dunType == 1 ? (n - 1 + steps) % 9 + 1 : ((n - 1 - steps) % 9 + 9) % 9 + 1;
        int p = ringPlace(palaceIndex(n == 5 ? 2 : n) - 1);
        int d = indexOf(doors, zhishi);
        if (p < 0 || d < 0) {
            return;
        }
        for (int i = 0; i < 8; i++) {
            doorPlate[palaceOrder[(p + i) % 8]] = doors[(d + i) % 8];
        }
    }

    /** The palace index (1-based) of a 洛书 number, 0 for another number. */
    public int palaceIndex(int number) {
        // Callers subtract 1 to index the plates.
        return number >= 1 && number <= 9 ? PALACE_OF[number] : 0;
    }

    /** The 洛书 number of a 1-based palace index, -1 for another index. */
    public int doorStart(int palace) {
        return palace >= 1 && palace <= 9 ? LUOSHU[palace - 1] : -1;
    }

    /** Where the 值符 goes: the palace of the hour stem (its 仪 at a 甲 hour) on the earth plate. */
    public int zhifuPalace() {
        int p = indexOf(earthPlate, yinganStem);
        // Returns -1 if the stem is not on the earth plate. The centre maps to 坤.
        return p == 4 ? 2 : p;
    }

    /** 伏吟: the 值符 stays in its own palace, so every star and stem is at home. */
    public boolean isFuyin() {
        int p = xunshouPalace();
        // At a 甲 hour yinganStem is the 旬首's 仪, so every 甲 hour with a 旬首 is 伏吟.
        return p >= 0 && p == zhifuPalace();
    }

    /** 八神 from the 值符's palace, clockwise in 阳遁 and back in 阴遁. */
    public boolean arrangeGods(int palace, boolean forward) {
        int p = ringPlace(palace);
        if (p < 0) {
            // Returns false for the centre, which has no ring place.
            return false;
        }
        for (int i = 0; i < 8; i++) {
            godPlate[palaceOrder[forward ? (p + i) % 8 : (p - i + 8) % 8]] = gods[i];
        }
        return true;
    }

    /** The hour's decade branches laid round the ring from the 旬首's palace, as the gods run. */
    public boolean arrangeGodBranches(int palace, boolean forward) {
        int p = ringPlace(palace);
        int b = CalendarTables.branchIndex(xunshou.length() == 3 ? xunshou.substring(1, 2) : "");
        if (p < 0 || b < 0) {
            return false;
        }
        for (int i = 0; i < 8; i++) {
            // Branches run on from the 旬首's branch, so 甲戌 gives 戌 亥 子 丑 寅 卯 辰 巳.
            godBranchPlate[palaceOrder[forward ? (p + i) % 8 : (p - i + 8) % 8]] = CalendarTables.branchNames[(b + i) % 12];
        }
        return true;
    }

    /** Ring index (巳 = 0) of a branch, -1 for another text. */
    public int branchIndex(String branch) {
        // Counts from 巳, unlike CalendarTables.branchIndex used elsewhere in this class, which
        // puts 子 at 0.
        return indexOf(branches, branch);
    }

    /** Whether the stem stands on the heaven plate. */
    public boolean hasStem(String stem) {
        return indexOf(heavenPlate, stem) >= 0;
    }

    /** The stem of a pillar. */
    public String stemOf(String pillar) {
        return pillar == null || pillar.length() < 1 ? "" : pillar.substring(0, 1);
    }

    /** Clears the 隐干 and reads the earth plate into yinganSequence. */
    public void resetYingan() {
        for (int i = 0; i < 9; i++) {
            yinganPlate[i] = "";
        }
        for (int i = 0; i < 8; i++) {
            int p = palaceOrder[i];
            // 坤's entry holds two stems: its own, then the centre's.
            yinganSequence[i] = p == 2 ? earthPlate[2] + earthPlate[4] : earthPlate[p];
        }
    }

    /** The place in yinganSequence of a palace's stems, -1 for the centre or another index. */
    public int yinganStart(int palace) {
        // An empty first entry is taken to mean the sequence has not been read yet.
        if (yinganSequence[0].length() == 0) {
            resetYingan();
        }
        return ringPlace(palace);
    }

    /**
     * 隐干 by 飞宫: the start stem goes to the 值使 door's palace and the 三奇六仪 follow it through
     * the 洛书 numbers, forward in 阳遁 and back in 阴遁. fromXunshou starts from the 旬首's 仪,
     * else from the hour stem.
     */
    public boolean arrangeYingan(boolean fromXunshou) {
        int door = indexOf(doorPlate, zhishi);
        String start = fromXunshou && xunshou.length() == 3 ? xunshou.substring(2, 3) : yinganStem;
        int s = indexOf(stemSequence, start);
        if (door < 0 || s < 0) {
            return false;
        }
        resetYingan();
        int n = LUOSHU[door];
        for (int i = 0; i < 9; i++) {
            // This covers all nine palaces, the centre included. In 阳遁 with the 值使 door in 震 (3)
            // and start stem 丙, 丙 goes to 震, 乙 to 巽 and 戊 to the centre.
            int m = dunType == 1 ? (n - 1 + i) % 9 + 1 : ((n - 1 - i) % 9 + 9) % 9 + 1;
            yinganPlate[palaceIndex(m) - 1] = stemSequence[(s + i) % 9];
        }
        return true;
    }

    /** 伏吟 隐干: 飞宫 from the 旬首's 仪 (true) or from the hour stem (false). */
    public boolean arrangeFuyinYingan(boolean fromXunshou) {
        return arrangeYingan(fromXunshou);
    }

    /** The heaven plate: each star carries the stem of its home palace; 天禽's centre stem rides with 天芮. */
    public void calcHeavenPlate() {
        for (int i = 0; i < 9; i++) {
            heavenPlate[i] = "";
            int home = indexOf(zhifuStars, starPlate[i]);
            // The centre is skipped here and set after the loop. A palace whose star has no home
            // gets "".
            if (i != 4 && home >= 0) {
                heavenPlate[i] = earthPlate[home];
                if (starPlate[i].equals("天芮")) {
                    jiPalace = i;
                }
            }
        }
        heavenPlate[4] = earthPlate[4];
    }

    /** 四害 of each palace and the palaces to mark: 空亡 (grey) and 马星. */
    public void calcPatterns() {
        // Pairs of a 仪 and the palace where it is 击刑.
        String[] xing = {"戊", "震三宫", "己", "坤二宫", "庚", "艮八宫", "辛", "离九宫", "壬", "巽四宫", "癸", "巽四宫"};
        for (int i = 0; i < 9; i++) {
            String stem = heavenPlate[i];
            sihaiFirst[i] = false;
            for (int k = 0; k < xing.length; k += 2) {
                if (xing[k].equals(stem) && xing[k + 1].equals(PALACE_NAMES[i])) {
                    sihaiFirst[i] = true;
                }
            }
            sihaiSecond[i] = false;
            for (String b : PALACE_BRANCHES[i]) {
                // The centre has no branches, so it is never 入墓.
                if (CalendarTables.zhangSheng(stem, b).equals("墓")) {
                    sihaiSecond[i] = true;
                }
            }
            String door = doorElement(doorPlate[i]);
            sihaiThird[i] = door.length() > 0 && controls(door, PALACE_ELEMENTS[i]);
        }
        dimPalaces = new int[4];
        String kong = CalendarTables.xunKong(hourPillar);
        for (int k = 0; k < kong.length() && k < 2; k++) {
            // Only the two 空亡 branches fill slots 0 and 1. A branch with no palace gives 0, which
            // means none.
            dimPalaces[k] = palaceOfBranch(kong.substring(k, k + 1)) + 1;
        }
        markedPalaces = new int[4];
        int h = CalendarTables.branchIndex(hourBranch);
        if (h >= 0) {
            // 申子辰 马在寅, 寅午戌 在申, 巳酉丑 在亥, 亥卯未 在巳
            String[] horse = {"寅", "申", "亥", "巳"};
            // The branches of a triad are four apart, so h % 4 picks the horse: 子 → 寅, 丑 → 亥, 寅 →
            // 申, 卯 → 巳.
            markedPalaces[0] = palaceOfBranch(horse[new int[]{0, 2, 1, 3, 0, 2, 1, 3, 0, 2, 1, 3}[h]]) + 1;
        }
    }

    static int palaceOfBranch(String branch) {
        for (int i = 0; i < 9; i++) {
            for (String b : PALACE_BRANCHES[i]) {
                if (b.equals(branch)) {
                    return i;
                }
            }
        }
        return -1;
    }

    static boolean controls(String a, String b) {
        // Each element controls the next: 木 controls 土, 土 controls 水, 水 controls 火, 火 controls 金,
        // and 金 controls 木. The trailing 木 is there so 金 has a next element.
        String order = "木土水火金木";
        int i = order.indexOf(a);
        return i >= 0 && order.substring(i + 1, i + 2).equals(b);
    }

    /** 局眼: the palace the hour stem reaches on the heaven plate. */
    public void calcJuyan() {
        juyanPalace = 0;
        juyanText = "";
        int p = indexOf(heavenPlate, yinganStem);
        if (p < 0 || p == 4) {
            // The centre stem sits only at heaven index 4, so its 局眼 is the palace that 天芮 carried
            // it to.
            p = yinganStem.equals(jiStem) ? jiPalace : -1;
        }
        if (p >= 0) {
            juyanPalace = p + 1;
            juyanText = "时干" + yinganStem + "落" + PALACE_NAMES[p];
        }
    }

    /** 三诈: 真诈 (吉门合太阴), 休诈 (合六合), 重诈 (合九地). */
    public void calcSanzha() {
        for (int i = 0; i < 9; i++) {
            boolean lucky = doorPlate[i].equals("开门") || doorPlate[i].equals("休门") || doorPlate[i].equals("生门");
            // Each palace has one god, so at most one of the three 诈 is set.
            sanzhaFirst[i] = lucky && godPlate[i].equals("太阴") ? "真诈" : "";
            sanzhaSecond[i] = lucky && godPlate[i].equals("六合") ? "休诈" : "";
            sanzhaThird[i] = lucky && godPlate[i].equals("九地") ? "重诈" : "";
        }
    }

    static String lookup(String[] names, String[] elements, String name) {
        // Newlines are removed so that a name drawn over two lines still matches.
        int i = indexOf(names, name == null ? "" : name.replace("\n", ""));
        return i < 0 ? "" : elements[i];
    }

    public String starElement(String star) {
        // 天禽 is listed here although it is not in stars.
        return lookup(new String[]{"天蓬", "天任", "天冲", "天辅", "天英", "天芮", "天柱", "天心", "天禽"},
                new String[]{"水", "土", "木", "木", "火", "土", "金", "金", "土"}, star);
    }

    public String doorElement(String door) {
        return lookup(doors, new String[]{"水", "土", "木", "木", "火", "土", "金", "金"}, door);
    }

    public String godElement(String god) {
        return lookup(gods, new String[]{"土", "火", "金", "木", "金", "水", "土", "金"}, god);
    }

    public String godBranchElement(String branch) {
        String e = CalendarTables.elementOf(branch);
        return e == null ? "" : e;
    }

    public String guirenElement(String name) {
        return lookup(guirenNames, new String[]{"土", "火", "火", "木", "土", "木", "土", "金", "土", "水", "金", "水"}, name);
    }

    public String yuejiangElement(String name) {
        return lookup(yuejiangNames, new String[]{"水", "土", "木", "木", "土", "火", "火", "土", "金", "金", "土", "水"}, name);
    }
}
