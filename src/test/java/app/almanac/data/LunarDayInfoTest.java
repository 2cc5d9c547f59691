package app.almanac.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pillars of a date and time; year and month change at the minute of the 节. */
@RunWith(RobolectricTestRunner.class)
public class LunarDayInfoTest {
    static String pillars(int y, int m, int d, int h, int min) {
        LunarDayInfo info = new LunarDayInfo(y, m, d, h, min, 1);
        // A false update() would leave the pillars unset, so it fails here instead.
        assertTrue(info.update());
        return info.yearPillar + info.monthPillar + info.dayPillar + info.hourPillar;
    }

    @Test
    public void yearAndMonthChangeAtLiChun() {
        // 立春 2024: 2024-02-04 16:26:53
        assertEquals("癸卯乙丑戊戌庚申", pillars(2024, 2, 4, 16, 26));
        // 16:26 is before 16:26:53 and 16:27 is after, so only the year and month pillars turn.
        assertEquals("甲辰丙寅戊戌庚申", pillars(2024, 2, 4, 16, 27));
        assertEquals("戊戌", LunarDayInfo.ganzhi(2024, 2, 4));
    }
}
