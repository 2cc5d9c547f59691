/*
 * Checks the 紫微斗数 chart that ZwChart builds for one chosen birth, entered either as a solar date
 * or as the same lunar date through AdConfig. It also checks a leap-month birth under three
 * leap-month modes, and a solar-term mode that counts month and day from the 节. The tests write
 * AdConfig's static fields, so a test that changes solarInput sets it back before it ends.
 */
package app.almanac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ui.handlers.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZwChartTest {
    /** 1990-05-20 10:30, male: lunar 庚午年四月廿六 巳时. */
    public static void chosenBirth() {
        AdConfig.solarInput = true;
        AdConfig.birthYear = 1990;
        AdConfig.birthMonth = 5;
        AdConfig.birthDay = 20;
        AdConfig.birthHour = 10;
        AdConfig.birthMinute = 30;
        AdConfig.sex = 1;
    }

    @Test
    public void chartOfChosenBirthFollowsStandardPlacement() {
        chosenBirth();
        // nl_pp here and jq_pp in solarTermModeCountsFromTheJie choose lunar-month or solar-term
        // counting; this, next and half matter for a leap month, as leapMonthCountsByRunMonth
        // shows.
        ZwChart chart = ZwChart.fromAdConfig("nl_pp", "this");
        // 命宫: 寅 + 3 months = 巳, back 5 hours = 子; 五虎遁 from 庚 gives 戊子, 霹雳火 → 火六局
        assertEquals("戊子", chart.lifePillar);
        assertEquals("命宫", chart.palaceOf("子").name);
        assertEquals("丙戌", chart.bodyPillar);
        assertEquals("火六局", chart.bureauName());
        // 火六局 day 26: 26 + 4 = 30 = 6 × 5, 寅 + 4 = 午, + 4 (even) = 戌
        assertEquals("戌", chart.ziweiBranch);
        assertTrue(chart.palaceOf("戌").majorStars.contains("紫微"));
        assertTrue(chart.palaceOf("午").majorStars.contains("天府"));
        // 阳男 clockwise: 命宫 6-15, 父母 16-25
        assertEquals("6-15", chart.palaceOf("子").ageRange);
        assertEquals("16-25", chart.palaceOf("丑").ageRange);
        assertEquals("化禄", chart.transformationOf("太阳"));
    }

    @Test
    public void lunarInputGivesTheSameChart() {
        chosenBirth();
        AdConfig.solarInput = false;
        AdConfig.lunarYear = 1990;
        AdConfig.lunarMonth = 4;
        AdConfig.lunarDay = 26;
        AdConfig.lunarLeap = false;
        ZwChart chart = ZwChart.fromAdConfig("nl_pp", "this");
        assertEquals("戊子", chart.lifePillar);
        assertEquals("戌", chart.ziweiBranch);
        // AdConfig is static and shared by later tests in the same JVM, so solar input is
        // restored.
        AdConfig.solarInput = true;
    }

    @Test
    public void leapMonthCountsByRunMonth() {
        // 2020-06-10 00:30 is 闰四月十九, 子时
        assertEquals("巳", ZwChart.fromBirth(2020, 6, 10, 0, 30, 1, "nl_pp", "this").lifeBranch);
        // With this, 闰四月 counts as 四月 (寅 + 3 = 巳); with next, and with half for this 十九 day, it
        // counts as 五月 (寅 + 4 = 午). 子时 moves the palace back zero steps.
        assertEquals("午", ZwChart.fromBirth(2020, 6, 10, 0, 30, 1, "nl_pp", "next").lifeBranch);
        assertEquals("午", ZwChart.fromBirth(2020, 6, 10, 0, 30, 1, "nl_pp", "half").lifeBranch);
    }

    @Test
    public void solarTermModeCountsFromTheJie() {
        // 立夏 1990-05-06: 巳 month (4), day 15 after it; 火六局 day 15 → 丑
        ZwChart chart = ZwChart.fromBirth(1990, 5, 20, 10, 30, 1, "jq_pp", "this");
        // The 巳 month after 立夏 is month 4 counted from 寅 as 1. Counting 05-06 as day 1 makes 05-20
        // day 15.
        assertEquals(4, chart.month);
        assertEquals(15, chart.day);
        assertEquals("丑", chart.ziweiBranch);
    }
}
