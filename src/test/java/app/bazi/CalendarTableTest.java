package app.bazi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The flight of the nine stars (grid order 巽 离 坤 / 震 中 兑 / 艮 坎 乾). */
public class CalendarTableTest {
    static String numbers(StarList list) {
        StringBuilder sb = new StringBuilder();
        for (StarInfo star : list.stars) {
            sb.append(star.number);
        }
        return sb.toString();
    }

    @Test
    public void periodChartFliesForwardAndBackward() {
        CalendarTable table = new CalendarTable();
        // Forward flight from the centre in grid order: 5 in 中, 6 in 乾, 7 in 兑.
        assertEquals("492357816", numbers(table.startStars(5)));
        assertEquals("735681249", numbers(table.startStars(8)));
        // Backward flight: 5 in 中, 4 in 乾, 3 in 兑.
        assertEquals("618753294", numbers(table.arrangeBackward(5)));
    }

    @Test
    public void sittingZiFacingWuInPeriodEightBringsBothEightsToTheFacing() {
        CalendarTable table = new CalendarTable();
        // 山星 4 flies forward (巽, 天元, is yang), 向星 3 backward (卯 is yin): 双星会向 at 离
        assertEquals("381246795", numbers(table.mountainStars(8, "子", false)));
        assertEquals("486531972", numbers(table.mountainStars(8, "午", false)));
        // An unknown sitting branch gives an empty list, not an exception.
        assertEquals(0, table.mountainStars(8, "X", false).stars.size());
    }
}
