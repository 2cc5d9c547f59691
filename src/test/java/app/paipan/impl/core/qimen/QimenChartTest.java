package app.paipan.impl.core.qimen;

import static org.junit.Assert.assertEquals;

import app.ui.listeners.LunarCalendar;

import org.junit.Test;

public class QimenChartTest {

    /**
     * 2024-12-26 04:00, 拆补: 冬至, the day 甲子 is its own 符头 (上元): 阳遁1局. The hour 丙寅 is in the
     * 甲子 decade (戊 in 坎): 值符 天蓬, 值使 休门. 天蓬 goes to the hour stem 丙 in 艮 carrying 戊;
     * 休门 moves two branches (子 to 寅) from 坎1 to 震3.
     */
    @Test
    public void castsTheChartOfAnHour() {
        LunarCalendar lc = new LunarCalendar(2024, 12, 26, 4, 0, 1);
        lc.computeDetails();
        // qi is the previous term's name once days have passed since it, and monthNameAlt when a
        // term is still ahead.
        String qi = lc.daysSinceTerm > 0 ? lc.prevTermName : "";
        if (lc.daysUntilTerm > 0) qi = lc.monthNameAlt;
        // 2024, 11, 26 is the lunar date, 冬月廿六, passed apart from the Gregorian one.
        QimenChart c = new QimenChart(lc.yearGanZhi, lc.monthGanZhi, lc.dayGanZhi, lc.hourGanZhi, 2024, 11, 26,
                QimenChart.juTextOf(qi), qi, 1, 1, 2, 1, 2, 0);
        assertEquals("冬至", qi);
        assertEquals("阳遁1局", c.juTail);
        assertEquals("甲子戊", c.xunshou);
        assertEquals("天蓬", c.zhifu);
        assertEquals("休门", c.zhishi);
        // Plate indexes are slots, not palace numbers: 离 is 1, 艮 6, 坎 7.
        assertEquals("天蓬", c.starPlate[6]);
        assertEquals("戊", c.heavenPlate[6]);
        assertEquals("休门", c.doorPlate[3]);
        assertEquals("值符", c.godPlate[6]);
    }

    /** 阴遁 lays the 三奇六仪 backwards: 夏至 with the number 9 puts 戊 in 离9, 己 in 艮8, 乙 in 坎1. */
    @Test
    public void yinDunRunsBackwards() {
        QimenChart c = new QimenChart("甲辰", "庚午", "甲子", "甲子", 2024, 5, 20, "", "夏至", 2, 1, 2, 1, 2, 9);
        assertEquals(0, c.dunType);
        assertEquals("戊", c.earthPlate[1]);
        assertEquals("己", c.earthPlate[6]);
        assertEquals("乙", c.earthPlate[7]);
    }
}
