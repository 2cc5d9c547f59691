/*
 * Checks CharAnalyzer's stem and branch relation tests, and the note texts it builds when a luck
 * pillar, then a flow year, is compared with the four natal pillars. In the notes, matching
 * pillars give lines joined by newlines, and an empty string means nothing matched.
 */
package app.chart.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The standard relations the chart's luck and flow-year notes rest on. */
public class CharAnalyzerTest {
    @Test
    public void relationTables() {
        assertTrue(CharAnalyzer.isStemCombination("己", "甲"));
        assertTrue(CharAnalyzer.isSixCombination("亥", "寅"));
        assertTrue(CharAnalyzer.isClash("巳", "亥"));
        assertTrue(CharAnalyzer.isPunishment("卯", "子"));
        assertTrue(CharAnalyzer.isPunishment("午", "午"));
        // 午 with 午 counts as self-punishment, but 子 with 子 does not.
        assertFalse(CharAnalyzer.isPunishment("子", "子"));
        assertTrue(CharAnalyzer.isStemControl("庚", "甲"));
        assertFalse(CharAnalyzer.isStemControl("庚", "乙"));
        CharAnalyzer a = new CharAnalyzer();
        assertTrue(a.isChouXuWeiPunishment("未", "丑", "戌"));
        // Two 丑 and a 戌 are not enough; the true case passes 未, 丑, 戌 in that order.
        assertFalse(a.isChouXuWeiPunishment("丑", "丑", "戌"));
        assertTrue(a.isWaterMeeting("子", "亥", "丑"));
        assertTrue(a.isFireTriad("戌", "寅", "午"));
    }

    @Test
    public void luckThenFlowYearNotes() {
        CharAnalyzer a = new CharAnalyzer();
        a.setParams("庚午", "辛巳", "壬子", "丙午");
        a.stemChar = "甲";
        a.branchChar = "子";
        a.reset();
        // 庚 controls 甲 and 子 clashes 午, so the year pillar 庚午 gets 天克地冲 against the luck 甲子.
        assertEquals("大运甲子与年柱庚午天克地冲", a.branchPair("甲", "子"));
        assertEquals("大运支子与年支午六冲\n大运支子与时支午六冲", a.zhiNote("子"));
        // The month branch 巳 has no relation to 子 that monthNote reports, so the result is empty.
        assertEquals("", a.monthNote("子"));

        a.setPillars("庚午", "辛巳", "壬子", "丙午");
        a.flowStem = "戊";
        a.flowBranch = "午";
        a.prepare();
        // The luck 甲子 set before setPillars still takes part, listed after the day pillar, so that
        // state survives setPillars and prepare.
        assertEquals("流年戊午与日柱壬子天克地冲\n流年戊午与大运甲子天克地冲", a.pillarClashNote("戊", "午"));
        assertEquals("流年支午与日支子六冲\n流年支午与大运支子六冲", a.branchClashNote("午"));
        assertEquals("流年支午与年支午自刑\n流年支午与时支午自刑", a.branchPunishmentNote("午"));
    }

    @Test
    public void triadNoteGivesMetalThenWater() {
        CharAnalyzer a = new CharAnalyzer();
        a.setPillars("庚辰", "辛巳", "壬子", "丙午");
        a.prepare();
        assertEquals("", a.triadNote("申", "子"));
        // The same call gives an empty result first and the full note second, so triadNote keeps
        // state between calls. 申 from the luck, 子 from the flow and 辰 from the year complete 申子辰.
        assertEquals("支子和大运支申、年支申子辰三合水", a.triadNote("申", "子"));
    }
}
