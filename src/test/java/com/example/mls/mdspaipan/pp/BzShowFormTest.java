package com.example.mls.mdspaipan.pp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.ui.handlers.AdConfig;
import app.ui.listeners.BzFlowDay;
import app.ui.listeners.ContentLoader;
import app.ui.listeners.LunarConverter;

import com.example.mls.mdspaipan.MainActivity;
import com.example.mls.mdspaipan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The chart screen (BzShowForm) opened from the main screen's 排盘 button. Kept out of the test
 * build (pom testExcludes) until BzShowForm and the screens it references are in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class BzShowFormTest {

    /** Sets the solar birth data as the main screen's pickers would, taps 排盘 and opens the chart. */
    static BzShowForm openChart(int y, int m, int d, int h, int min, boolean hourUnknown) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdConfig.solarInput = true;
        AdConfig.sex = 1;
        AdConfig.birthYear = y;
        AdConfig.birthMonth = m;
        AdConfig.birthDay = d;
        AdConfig.birthHour = h;
        AdConfig.birthMinute = min;
        AdConfig.hourUnknown = hourUnknown;
        AdConfig.useRealtime = false;
        main.findViewById(R.id.main_paipan_btn).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(BzShowForm.class.getName(), open.getComponent().getClassName());
        BzShowForm form = Robolectric.buildActivity(BzShowForm.class, open).setup().get();
        // ContentLoader runs computeChart on a worker thread; wait for it, then deliver its message.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof ContentLoader) t.join(10000);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    @Test
    public void chartOf2000_01_01NoonShowsItsPillarsAndLuck() throws Exception {
        BzShowForm form = openChart(2000, 1, 1, 12, 0, false);
        assertEquals("己卯", form.baziData.yearGanZhi);
        assertEquals("丙子", form.baziData.monthGanZhi);
        assertEquals("戊午", form.baziData.dayGanZhi);
        assertEquals("戊午", form.baziData.hourGanZhi);
        assertEquals("己卯 丙子 戊午 戊午", AdConfig.getBaziText());
        // Male born in a 阴 year: the luck runs backwards from the month pillar 丙子.
        assertEquals("乙亥", form.baziData.entries.get(1).ganZhi);
        assertEquals("甲戌", form.baziData.entries.get(2).ganZhi);
        assertTrue(form.baziData.entries.get(1).startYear > 2000);
    }

    @Test
    public void justAfterLiChunTheYearPillarChanges() throws Exception {
        // 立春 2000 fell on 4 February 20:40 (Beijing time).
        BzShowForm before = openChart(2000, 2, 4, 12, 0, false);
        assertEquals("己卯", before.baziData.yearGanZhi);
        assertEquals("丁丑", before.baziData.monthGanZhi);
        BzShowForm after = openChart(2000, 2, 4, 22, 0, false);
        assertEquals("庚辰", after.baziData.yearGanZhi);
        assertEquals("戊寅", after.baziData.monthGanZhi);
    }

    @Test
    public void unknownHourStillChartsTheDay() throws Exception {
        BzShowForm form = openChart(2000, 1, 1, 12, 0, true);
        assertEquals("己卯", form.baziData.yearGanZhi);
        assertEquals("戊午", form.baziData.dayGanZhi);
        assertTrue(AdConfig.hourUnknown);
    }

    @Test
    public void lunarInputIsConvertedBeforeCharting() {
        // 己卯年冬月廿五 = 2000-01-01
        BzFlowDay d = LunarConverter.lunarToSolar(1999, 11, 25, false);
        assertNotNull(d);
        assertEquals(2000, d.year);
        assertEquals(1, d.month);
        assertEquals(1, d.day);
        assertEquals(null, LunarConverter.lunarToSolar(2000, 5, 1, true));
    }
}
