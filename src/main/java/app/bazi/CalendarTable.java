package app.bazi;

/**
 * The flight of the nine stars through the nine palaces (洛书飞星). A chart is laid out as the
 * StarList grid, south at the top: 巽 离 坤 / 震 中 兑 / 艮 坎 乾. From the centre the stars fly
 * 中 乾 兑 艮 离 坎 坤 震 巽, one number up each step (顺飞) or one down (逆飞).
 *
 * mountainStars gives the 山星/向星 chart of a mountain (one of the 24, by its single-character
 * name) in a period (运): the period star in the mountain's palace goes to the centre and flies by
 * the yin or yang of the same-元 mountain in that star's own palace; a 5 flies by the mountain
 * itself. With the substitute rule (替卦) the star of that mountain's substitute (替星) goes to the
 * centre instead.
 */
public class CalendarTable {
    /** Flight step of each grid position: 巽 8, 离 4, 坤 6, 震 7, 中 0, 兑 2, 艮 3, 坎 5, 乾 1. */
    private static final int[] STEPS = {8, 4, 6, 7, 0, 2, 3, 5, 1};
    /** Grid position of the home palace of stars 1..9 (5 is the centre). */
    private static final int[] HOME = {-1, 7, 2, 3, 0, 4, 8, 5, 6, 1};
    /** The three mountains of each grid position, in 地元, 天元, 人元 order. */
    private static final String[][] MOUNTAINS = {
            {"辰", "巽", "巳"}, {"丙", "午", "丁"}, {"未", "坤", "申"},
            {"甲", "卯", "乙"}, {}, {"庚", "酉", "辛"},
            {"丑", "艮", "寅"}, {"壬", "子", "癸"}, {"戌", "乾", "亥"}};
    /**
     * Yang mountains fly forward, and any other name, including an unknown one, flies backward.
     */
    private static final String YANG_MOUNTAINS = "壬艮寅甲巽巳丙坤申庚乾亥";
    /** 替星: 子癸甲申 贪狼, 壬卯乙未坤 巨门, 戌乾亥辰巽巳 武曲, 艮丙辛酉丑 破军, 寅午庚丁 右弼. */
    private static final String[] SUBSTITUTES = {"", "子癸甲申", "壬卯乙未坤", "", "", "",
            "戌乾亥辰巽巳", "艮丙辛酉丑", "", "寅午庚丁"};

    public CalendarTable() {
    }

    /** The chart with center in the middle, flown forward (顺飞). */
    public StarList arrangeForward(int center) {
        return arrange(center, true);
    }

    /** The chart with center in the middle, flown backward (逆飞). */
    public StarList arrangeBackward(int center) {
        return arrange(center, false);
    }

    /** The period (运) chart: the period star in the middle, flown forward. */
    public StarList startStars(int period) {
        return arrangeForward(period);
    }

    /**
     * The star chart of a mountain in a period; with substitute set, by the 替卦 rule. An unknown
     * mountain gives an empty chart.
     */
    public StarList mountainStars(int period, String mountain, boolean substitute) {
        int pos = -1;
        int yuan = -1;
        // MOUNTAINS[4] (the centre) is empty, so no mountain maps to the middle.
        for (int p = 0; p < MOUNTAINS.length; p++) {
            for (int k = 0; k < MOUNTAINS[p].length; k++) {
                if (MOUNTAINS[p][k].equals(mountain)) {
                    pos = p;
                    yuan = k;
                }
            }
        }
        if (pos < 0 || period < 1 || period > 9) {
            return new StarList();
        }
        // This is the period star that lands in the mountain's palace.
        int star = arrangeForward(period).stars.get(pos).number;
        // This check must stay before the HOME lookup: the home of a 5 is the centre, whose
        // MOUNTAINS row is empty.
        if (star == 5) {
            return arrange(5, isYang(mountain));
        }
        String ruling = MOUNTAINS[HOME[star]][yuan];
        // A ruling mountain that appears in no SUBSTITUTES list puts 5 in the centre instead of
        // the period star.
        int center = substitute ? substituteStar(ruling) : star;
        return arrange(center, isYang(ruling));
    }

    private static boolean isYang(String mountain) {
        return YANG_MOUNTAINS.contains(mountain);
    }

    private static int substituteStar(String mountain) {
        for (int n = 1; n <= 9; n++) {
            if (SUBSTITUTES[n].length() > 0 && SUBSTITUTES[n].contains(mountain)) {
                return n;
            }
        }
        return 5;
    }

    private static StarList arrange(int center, boolean forward) {
        StarList list = new StarList();
        for (int p = 0; p < 9; p++) {
            int shift = forward ? STEPS[p] : -STEPS[p];
            // The wrap keeps n in 1..9, and the + 9 keeps a backward shift from going negative.
            // Centre 5 flown forward gives 4 9 2 / 3 5 7 / 8 1 6.
            int n = ((center - 1 + shift) % 9 + 9) % 9 + 1;
            list.stars.add(new StarInfo(n));
        }
        return list;
    }
}
