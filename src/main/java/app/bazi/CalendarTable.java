package app.bazi;

import app.compass.ui.CompassSectorTable;
import app.compass.ui.PaiPanPalaceInfo;
import app.compass.ui.PaiPanTerms;

/**
 * Xuan Kong flying stars. A star is put in the centre and flown through the palaces in 洛书 order
 * (中 乾 兑 艮 离 坎 坤 震 巽), forward adding one at each step, backward taking one away.
 * Lists are in StarList's order, so index i holds the palace whose 洛书 number is PALACE_NUMBERS[i].
 */
public class CalendarTable {

    // 洛书 number of each grid position: 巽4 离9 坤2 / 震3 中5 兑7 / 艮8 坎1 乾6
    public static final int[] PALACE_NUMBERS = {4, 9, 2, 3, 5, 7, 8, 1, 6};

    // The twenty-four mountains in three per palace (地元, 天元, 人元), with the centre empty.
    public CompassSectorTable sectorTable = new CompassSectorTable();

    public CalendarTable() {
    }

    // 运盘 / 年盘: the star in the centre, flown forward
    public StarList startStars(int center) {
        return arrange(center, true);
    }

    /**
     * The 山星 (or 向星) chart of a mountain: the period chart's star in the mountain's palace goes
     * to the centre and flies forward when the mountain of the same 元龙 in that star's own palace
     * is 阳, backward when it is 阴; a 5 goes by the mountain itself. With replaced (替卦) the
     * centre star is that same-元龙 mountain's 替星 (子癸甲申 1, 壬卯乙未坤 2, 乾亥辰巽巳戌 6,
     * 酉辛丑艮丙 7, 寅午庚丁 9), flown the same way; a 5 has no 替星. A name that is not one of the
     * 24 mountains gives the period chart.
     */
    public StarList mountainStars(int yun, String mountain, boolean replaced) {
        StarList period = startStars(yun);
        int grid = -1;
        int yuan = -1;
        for (int i = 0; i < 9; i++) {
            PaiPanPalaceInfo info = sectorTable.sectors.get(i);
            if (i == 4) {
                continue;
            }
            if (mountain.equals(info.name)) {
                yuan = 0;
            } else if (mountain.equals(info.description)) {
                yuan = 1;
            } else if (mountain.equals(info.remark)) {
                yuan = 2;
            }
            if (yuan >= 0) {
                grid = i;
                break;
            }
        }
        if (grid < 0) {
            return period;
        }
        int center = period.stars.get(grid).number;
        String same = mountain;
        if (center != 5) {
            same = mountainAt(gridOf(center), yuan);
        }
        boolean forward = sectorTable.polarityOf(same) == 1;
        if (replaced && center != 5) {
            center = replacementStar(same);
        }
        return arrange(center, forward);
    }

    public final StarList arrange(int center, boolean forward) {
        StarList list = new StarList();
        for (int i = 0; i < 9; i++) {
            int step = PALACE_NUMBERS[i] - 5;
            int n = forward ? center - 1 + step : center - 1 - step;
            n = ((n % 9) + 9) % 9 + 1;
            list.stars.add(new StarInfo(n));
        }
        return list;
    }

    // grid position of the palace with this 洛书 number
    public static int gridOf(int palaceNumber) {
        for (int i = 0; i < 9; i++) {
            if (PALACE_NUMBERS[i] == palaceNumber) {
                return i;
            }
        }
        return 4;
    }

    public final String mountainAt(int grid, int yuan) {
        PaiPanPalaceInfo info = sectorTable.sectors.get(grid);
        if (yuan == 0) {
            return info.name;
        }
        if (yuan == 1) {
            return info.description;
        }
        return info.remark;
    }

    // 替星 of a mountain
    public static int replacementStar(String m) {
        if (m.equals(PaiPanTerms.MOUNTAIN_0) || m.equals(PaiPanTerms.MOUNTAIN_15)
                || m.equals(PaiPanTerms.MOUNTAIN_75) || m.equals(PaiPanTerms.MOUNTAIN_240)) {
            return 1;
        }
        if (m.equals(PaiPanTerms.MOUNTAIN_345) || m.equals(PaiPanTerms.MOUNTAIN_90)
                || m.equals(PaiPanTerms.MOUNTAIN_105) || m.equals(PaiPanTerms.MOUNTAIN_210)
                || m.equals(PaiPanTerms.TRIGRAM_SW)) {
            return 2;
        }
        if (m.equals(PaiPanTerms.TRIGRAM_NW) || m.equals(PaiPanTerms.MOUNTAIN_330)
                || m.equals(PaiPanTerms.MOUNTAIN_120) || m.equals(PaiPanTerms.TRIGRAM_SE)
                || m.equals(PaiPanTerms.MOUNTAIN_150) || m.equals(PaiPanTerms.MOUNTAIN_300)) {
            return 6;
        }
        if (m.equals(PaiPanTerms.MOUNTAIN_270) || m.equals(PaiPanTerms.MOUNTAIN_285)
                || m.equals(PaiPanTerms.MOUNTAIN_30) || m.equals(PaiPanTerms.TRIGRAM_NE)
                || m.equals(PaiPanTerms.MOUNTAIN_165)) {
            return 7;
        }
        return 9;
    }
}
