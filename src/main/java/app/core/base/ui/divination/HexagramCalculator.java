package app.core.base.ui.divination;

import app.ui.listeners.CalendarTables;

import java.util.HashMap;
import java.util.Map;

/**
 * The 64 hexagrams in the eight palaces (八宫) with 纳甲, 六亲, 世应, 伏神, 六合/六冲/游魂/归魂 and
 * 卦辞, and the lookups the Liu Yao screen makes on them. A code has one character a line, bottom
 * first: '1' yang, '2' yin, a moving yang line '3' and a moving yin line '0'. A trigram code is
 * three such characters, bottom first.
 */
public class HexagramCalculator {

    /** The trigrams by their 先天 number (乾1 兑2 离3 震4 巽5 坎6 艮7 坤8), so index 0 is 坤. */
    public static final String[] TRIGRAM_CODES = {"222", "111", "112", "121", "122", "211", "212", "221"};
    /**
     * TRIGRAM_NAMES, TRIGRAM_ELEMENTS and both branch tables share the index of TRIGRAM_CODES;
     * reordering one breaks the others.
     */
    public static final String[] TRIGRAM_NAMES = {"坤", "乾", "兑", "离", "震", "巽", "坎", "艮"};
    public static final String[] TRIGRAM_ELEMENTS = {"土", "金", "金", "火", "木", "木", "水", "土"};

    /** 纳甲: the branches of each trigram as the inner (lines 0-2) and the outer (lines 3-5) one. */
    private static final String[] INNER_BRANCHES = {"未巳卯", "子寅辰", "巳卯丑", "卯丑亥", "子寅辰", "丑亥酉", "寅辰午", "辰午申"};
    private static final String[] OUTER_BRANCHES = {"丑亥酉", "午申戌", "亥酉未", "酉未巳", "午申戌", "未巳卯", "申戌子", "戌子寅"};

    /** The palaces in their order, by trigram index. */
    private static final int[] PALACES = {1, 2, 3, 4, 5, 6, 7, 0};

    /** Each palace's eight: the pure hexagram, the first to fifth generations, 游魂 and 归魂. */
    private static final String[][] NAMES = {
            {"乾为天", "天风姤", "天山遁", "天地否", "风地观", "山地剥", "火地晋", "火天大有"},
            {"兑为泽", "泽水困", "泽地萃", "泽山咸", "水山蹇", "地山谦", "雷山小过", "雷泽归妹"},
            {"离为火", "火山旅", "火风鼎", "火水未济", "山水蒙", "风水涣", "天水讼", "天火同人"},
            {"震为雷", "雷地豫", "雷水解", "雷风恒", "地风升", "水风井", "泽风大过", "泽雷随"},
            {"巽为风", "风天小畜", "风火家人", "风雷益", "天雷无妄", "火雷噬嗑", "山雷颐", "山风蛊"},
            {"坎为水", "水泽节", "水雷屯", "水火既济", "泽火革", "雷火丰", "地火明夷", "地水师"},
            {"艮为山", "山火贲", "山天大畜", "山泽损", "火泽睽", "天泽履", "风泽中孚", "风山渐"},
            {"坤为地", "地雷复", "地泽临", "地天泰", "雷天大壮", "泽天夬", "水天需", "水地比"}};

    /** 卦辞, in the order of NAMES. */
    private static final String[][] JUDGMENTS = {
            {"元亨，利贞。", "女壮，勿用取女。", "亨，小利贞。", "否之匪人，不利君子贞，大往小来。",
                    "盥而不荐，有孚颙若。", "不利有攸往。", "康侯用锡马蕃庶，昼日三接。", "元亨。"},
            {"亨，利贞。", "亨，贞，大人吉，无咎，有言不信。", "亨。王假有庙，利见大人，亨，利贞。用大牲吉，利有攸往。",
                    "亨，利贞，取女吉。", "利西南，不利东北；利见大人，贞吉。", "亨，君子有终。",
                    "亨，利贞，可小事，不可大事。飞鸟遗之音，不宜上，宜下，大吉。", "征凶，无攸利。"},
            {"利贞，亨。畜牝牛，吉。", "小亨，旅贞吉。", "元吉，亨。", "亨，小狐汔济，濡其尾，无攸利。",
                    "亨。匪我求童蒙，童蒙求我。初筮告，再三渎，渎则不告。利贞。", "亨。王假有庙，利涉大川，利贞。",
                    "有孚，窒惕，中吉，终凶。利见大人，不利涉大川。", "同人于野，亨。利涉大川，利君子贞。"},
            {"亨。震来虩虩，笑言哑哑。震惊百里，不丧匕鬯。", "利建侯行师。", "利西南，无所往，其来复吉。有攸往，夙吉。",
                    "亨，无咎，利贞，利有攸往。", "元亨，用见大人，勿恤，南征吉。",
                    "改邑不改井，无丧无得，往来井井。汔至，亦未繘井，羸其瓶，凶。", "栋桡，利有攸往，亨。", "元亨利贞，无咎。"},
            {"小亨，利有攸往，利见大人。", "亨。密云不雨，自我西郊。", "利女贞。", "利有攸往，利涉大川。",
                    "元亨利贞。其匪正有眚，不利有攸往。", "亨。利用狱。", "贞吉。观颐，自求口实。",
                    "元亨，利涉大川。先甲三日，后甲三日。"},
            {"习坎，有孚，维心亨，行有尚。", "亨。苦节不可贞。", "元亨利贞，勿用有攸往，利建侯。", "亨小，利贞，初吉终乱。",
                    "己日乃孚，元亨利贞，悔亡。", "亨，王假之，勿忧，宜日中。", "利艰贞。", "贞，丈人吉，无咎。"},
            {"艮其背，不获其身，行其庭，不见其人，无咎。", "亨。小利有攸往。", "利贞，不家食吉，利涉大川。",
                    "有孚，元吉，无咎，可贞，利有攸往。曷之用？二簋可用享。", "小事吉。", "履虎尾，不咥人，亨。",
                    "豚鱼吉，利涉大川，利贞。", "女归吉，利贞。"},
            {"元亨，利牝马之贞。君子有攸往，先迷后得主，利。西南得朋，东北丧朋。安贞吉。",
                    "亨。出入无疾，朋来无咎。反复其道，七日来复，利有攸往。", "元亨利贞。至于八月有凶。", "小往大来，吉亨。",
                    "利贞。", "扬于王庭，孚号有厉，告自邑，不利即戎，利有攸往。", "有孚，光亨，贞吉，利涉大川。",
                    "吉。原筮元永贞，无咎。不宁方来，后夫凶。"}};

    /** 世 of the pure hexagram, the five generations, 游魂 and 归魂. */
    private static final int[] SHI_LINES = {5, 0, 1, 2, 3, 4, 3, 2};

    /**
     * In generating order: each element produces the next one and controls the one two ahead.
     * relation depends on this order.
     */
    private static final String[] ELEMENTS = {"木", "火", "土", "金", "水"};
    private static final String[] LIU_SHEN = {"青龙", "朱雀", "勾陈", "螣蛇", "白虎", "玄武"};

    /** code → {palace row, place in the palace}, and name → palace row. */
    private static final Map<String, int[]> BY_CODE = new HashMap<>();
    /**
     * Filled once by the static block, with all 64 codes and names.
     */
    private static final Map<String, Integer> BY_NAME = new HashMap<>();

    static {
        // PALACES turns the row into its trigram, so row 0 is 乾 and row 7 is 坤, as in NAMES.
        for (int row = 0; row < 8; row++) {
            String pure = TRIGRAM_CODES[PALACES[row]];
            // One array is changed in place through the eight places, so each hexagram builds on
            // the one before. The order of the steps matters.
            char[] lines = (pure + pure).toCharArray();
            for (int place = 0; place < 8; place++) {
                if (place >= 1 && place <= 5) {
                    // Places 1 to 5 turn over one more line each, bottom up: 乾 111111 becomes
                    // 211111 (天风姤), then 221111 (天山遁).
                    flip(lines, place - 1);
                } else if (place == 6) {
                    flip(lines, 3);
                } else if (place == 7) {
                    // 归魂 puts the pure inner trigram back: 111121 (火天大有).
                    pure.getChars(0, 3, lines, 0);
                }
                // new String copies the array, so later flips leave the stored keys unchanged.
                BY_CODE.put(new String(lines), new int[]{row, place});
                BY_NAME.put(NAMES[row][place], row);
            }
        }
    }

    private static void flip(char[] lines, int i) {
        // Only '1' and '2' reach here; any other character would become '1'.
        lines[i] = lines[i] == '1' ? '2' : '1';
    }

    public HexagramCalculator() {
    }

    /** The trigram of a 先天 number taken mod 8 (0 is 坤); null outside 0..7. */
    public String trigramAt(int number) {
        // No wrapping happens here: 8 gives null, not 坤.
        if (number < 0 || number > 7) {
            return null;
        }
        return TRIGRAM_CODES[number];
    }

    /** The changed hexagram: each moving line turns over ('3' to '2', '0' to '1'). */
    public String changeGua(String code) {
        // Only the first six characters are read. A longer code is cut; a shorter one gives null.
        if (code == null || code.length() < 6) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // For example, 130212 gives 121212: '1' and '2' stay, '3' turns yin and '0' turns yang.
        for (int i = 0; i < 6; i++) {
            char c = code.charAt(i);
            if (c == '3') {
                c = '2';
            } else if (c == '0') {
                c = '1';
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /** The hexagram of a code without moving lines; null when it is not one. */
    public GuaData newGua(String code) {
        // Keys hold only '1' and '2', so a code that still has '3' or '0' gives null.
        int[] at = code == null ? null : BY_CODE.get(code);
        if (at == null) {
            return null;
        }
        int row = at[0];
        int place = at[1];
        int palace = PALACES[row];
        GuaData gua = new GuaData();
        gua.name = TRIGRAM_NAMES[palace] + "宫";
        gua.key = NAMES[row][place];
        gua.yaoCode = code;
        String[] lines = lineTexts(code, TRIGRAM_ELEMENTS[palace]);
        gua.liuQin0 = lines[0];
        gua.liuQin1 = lines[1];
        gua.liuQin2 = lines[2];
        gua.liuQin3 = lines[3];
        gua.liuQin4 = lines[4];
        gua.liuQin5 = lines[5];
        gua.shiIndex = SHI_LINES[place];
        // 应 is always three lines from 世: 世 5 gives 应 2, and 世 0 gives 应 3.
        gua.yingIndex = (gua.shiIndex + 3) % 6;
        gua.youHun = place == 6 ? 1 : 0;
        gua.guiHun = place == 7 ? 1 : 0;
        // A code found in BY_CODE is two trigram codes, so branchesOf cannot fail here.
        String branches = branchesOf(code);
        boolean allClash = true;
        boolean allCombine = true;
        // Each inner line pairs with the line three above it (0-3, 1-4, 2-5). All three pairs must
        // clash for 六冲, or combine for 六合.
        for (int i = 0; i < 3; i++) {
            String inner = branches.substring(i, i + 1);
            String outer = branches.substring(i + 3, i + 4);
            allClash &= CalendarTables.clashes(inner, outer);
            allCombine &= CalendarTables.combines(inner, outer);
        }
        gua.liuChong = allClash ? 1 : 0;
        gua.liuHe = allCombine ? 1 : 0;

        // 伏神: a 六亲 missing from the six lines hides under the line where the pure hexagram of
        // the palace has it (the lowest such line)
        String pure = TRIGRAM_CODES[palace] + TRIGRAM_CODES[palace];
        // Labelled from the same palace element, so its 六亲 compare with this hexagram's.
        String[] pureLines = lineTexts(pure, TRIGRAM_ELEMENTS[palace]);
        for (int i = 0; i < 6; i++) {
            // The 六亲 is the first two characters of a line text.
            String relation = pureLines[i].substring(0, 2);
            boolean present = false;
            for (String line : lines) {
                present |= line.startsWith(relation);
            }
            // A 六亲 that appears twice in the pure hexagram is taken at its lowest line only.
            if (present || gua.fuShen1.startsWith(relation)) {
                continue;
            }
            // At most two 伏神 are kept; a third missing 六亲 is dropped.
            if (gua.fuIndex1 < 0) {
                gua.fuIndex1 = i;
                gua.fuShen1 = pureLines[i];
            } else if (gua.fuIndex2 < 0) {
                gua.fuIndex2 = i;
                gua.fuShen2 = pureLines[i];
            }
        }
        return gua;
    }

    /** 六神 of a line (0 bottom): 青龙 starts on 甲乙 days, 朱雀 on 丙丁, 勾陈 戊, 螣蛇 己, 白虎 庚辛, 玄武 壬癸. */
    public String stemAt(String dayStem, int line) {
        // The last match wins. A stem not in stemNames gives an empty result.
        int s = -1;
        for (int i = 0; i < 10; i++) {
            if (CalendarTables.stemNames[i].equals(dayStem)) {
                s = i;
            }
        }
        if (s < 0) {
            return "";
        }
        int[] first = {0, 0, 1, 1, 2, 3, 4, 4, 5, 5};
        return LIU_SHEN[(first[s] + line) % 6];
    }

    /** 纳甲 branches of a trigram in the outer place (place 1) or the inner one (any other). */
    public String branchAt(String trigramCode, int place) {
        int t = trigramIndex(trigramCode);
        if (t < 0) {
            return "";
        }
        // Any place other than 1, including 0, gives the inner branches.
        return place == 1 ? OUTER_BRANCHES[t] : INNER_BRANCHES[t];
    }

    /**
     * A line of the changed hexagram counted from the primary hexagram's palace: the 六亲 of its
     * branch seen from that palace's element, with the branch and element kept.
     */
    public static String lineLabel(Object palaceName, String liuQin) {
        // An input it cannot read comes back unchanged, not null.
        if (palaceName == null || liuQin == null || liuQin.length() < 4) {
            return liuQin;
        }
        int t = -1;
        // Only the text is matched, by its first character, as in "乾宫".
        String palace = palaceName.toString();
        for (int i = 0; i < 8; i++) {
            if (palace.startsWith(TRIGRAM_NAMES[i])) {
                t = i;
            }
        }
        if (t < 0) {
            return liuQin;
        }
        // Chars 0-1 are replaced and chars 2 onward kept: 乾宫 with 子孙戌土 gives 父母戌土, since 土
        // produces 金.
        return relation(TRIGRAM_ELEMENTS[t], liuQin.substring(3, 4)) + liuQin.substring(2);
    }

    /** 卦辞 of a hexagram by its name, as "name：text"; null for an unknown name. */
    public String yaoCi(String key) {
        // BY_NAME gives the row; the place is then found by scanning that row.
        Integer row = key == null ? null : BY_NAME.get(key);
        if (row == null) {
            return null;
        }
        for (int place = 0; place < 8; place++) {
            if (NAMES[row][place].equals(key)) {
                return key + "：" + JUDGMENTS[row][place];
            }
        }
        return null;
    }

    /** Name of a trigram code (e.g. "111" → 乾); "" when it is not one. */
    public String trigramName(String trigramCode) {
        int t = trigramIndex(trigramCode);
        return t < 0 ? "" : TRIGRAM_NAMES[t];
    }

    /** Element of a trigram code (e.g. "111" → 金); "" when it is not one. */
    public String trigramElement(String trigramCode) {
        int t = trigramIndex(trigramCode);
        return t < 0 ? "" : TRIGRAM_ELEMENTS[t];
    }

    private static int trigramIndex(String trigramCode) {
        for (int i = 0; i < 8; i++) {
            if (TRIGRAM_CODES[i].equals(trigramCode)) {
                return i;
            }
        }
        return -1;
    }

    /** The six 纳甲 branches of a code, bottom first. */
    private static String branchesOf(String code) {
        // Both halves must be trigram codes; an index of -1 would throw
        // ArrayIndexOutOfBoundsException.
        return INNER_BRANCHES[trigramIndex(code.substring(0, 3))] + OUTER_BRANCHES[trigramIndex(code.substring(3, 6))];
    }

    /** Each line as 六亲 + branch + element, the 六亲 seen from the palace element. */
    private static String[] lineTexts(String code, String palaceElement) {
        String branches = branchesOf(code);
        String[] lines = new String[6];
        for (int i = 0; i < 6; i++) {
            String branch = branches.substring(i, i + 1);
            String element = CalendarTables.elementOf(branch);
            lines[i] = relation(palaceElement, element) + branch + element;
        }
        return lines;
    }

    /** 六亲 of an element seen from the palace element. */
    private static String relation(String palaceElement, String element) {
        int p = indexOfElement(palaceElement);
        int e = indexOfElement(element);
        // An element outside ELEMENTS gives an empty 六亲, and the line text is then branch and
        // element only.
        if (p < 0 || e < 0) {
            return "";
        }
        if (p == e) {
            return "兄弟";
        }
        // Indexes wrap mod 5. For a 金 palace, 水 is 子孙, 木 is 妻财, 土 is 父母 and 火 is 官鬼.
        if ((p + 1) % 5 == e) {
            return "子孙";
        }
        if ((p + 2) % 5 == e) {
            return "妻财";
        }
        if ((e + 1) % 5 == p) {
            return "父母";
        }
        // What is left is the element three ahead, which controls the palace element.
        return "官鬼";
    }

    private static int indexOfElement(String element) {
        for (int i = 0; i < 5; i++) {
            if (ELEMENTS[i].equals(element)) {
                return i;
            }
        }
        return -1;
    }
}
