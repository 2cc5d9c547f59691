package com.example.mls.mdspaipan.pp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.hints.HistoryDatabase;
import app.ui.handlers.AdConfig;
import app.ui.listeners.BzFlowDay;
import app.ui.listeners.ContentLoader;
import app.ui.listeners.LunarConverter;

import com.example.mls.mdspaipan.MainActivity;
import com.example.mls.mdspaipan.R;
import com.nlf.calendar.eightchar.DaYun;
import com.nlf.calendar.Solar;
import com.nlf.calendar.eightchar.Yun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The chart screen (BzShowForm) opened from the main screen's 排盘 button: the pillars, hidden
 * stems, ten gods, 纳音, 空亡 and luck grid it shows. Kept out of the test build (pom testExcludes)
 * until BzShowForm and the screens it references are in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class BzShowFormTest {

    /** Picks a solar birth date and time on the main screen, taps 排盘 and opens the chart it starts. */
    public static BzShowForm openChart(int y, int m, int d, int h, int min, boolean hourUnknown) throws Exception {
        return openChart(mainScreen(y, m, d, h, min, hourUnknown));
    }

    /** The main screen with a solar birth date and time picked. */
    public static MainActivity mainScreen(int y, int m, int d, int h, int min, boolean hourUnknown) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.firstPickValue = y;
        main.secondPickValue = m;
        main.thirdPickValue = d;
        main.pageText.setText(String.valueOf(h));
        main.recordText.setText(String.valueOf(min));
        main.unknownHourCheck.setChecked(hourUnknown);
        return main;
    }

    /** Taps 排盘 on the main screen and opens the chart it starts. */
    public static BzShowForm openChart(MainActivity main) throws Exception {
        main.findViewById(R.id.main_paipan_btn).performClick();
        assertFalse(HistoryDatabase.enabled);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(BzShowForm.class.getName(), open.getComponent().getClassName());
        return open(open);
    }

    /** Builds the chart screen for an intent and waits for ContentLoader to draw it. */
    static BzShowForm open(Intent open) throws Exception {
        BzShowForm form = Robolectric.buildActivity(BzShowForm.class, open).setup().get();
        // ContentLoader runs computeChart on a worker thread; wait for it, then deliver its message.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof ContentLoader) t.join(10000);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    static String text(BzShowForm form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /** Column position of the luck grid (0 is the heading column, 1 the years before the first luck). */
    static View luckColumn(BzShowForm form, int position) {
        GridView grid = (GridView) form.findViewById(R.id.bz_show_form_luckname_list_gv);
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void chartOf2000_01_01NoonShowsItsPillarsAndLuck() throws Exception {
        BzShowForm form = openChart(2000, 1, 1, 12, 0, false);
        assertEquals("己卯", form.baziData.yearGanZhi);
        assertEquals("丙子", form.baziData.monthGanZhi);
        assertEquals("戊午", form.baziData.dayGanZhi);
        assertEquals("戊午", form.baziData.hourGanZhi);
        assertEquals("己卯 丙子 戊午 戊午", AdConfig.getBaziText());
        // the year's 神煞, one name from the next
        assertEquals("德秀贵人 桃花", form.yearShenShaView.getText().toString());
        // the history got its one record
        assertTrue(HistoryDatabase.enabled);

        // the pillars as shown, with the day master's ten gods over the stems
        assertEquals("乾造:", text(form, R.id.bz_show_form_bz_note_sex_tv));
        assertEquals("己", text(form, R.id.bz_show_form_bz_yeargan_tv));
        assertEquals("卯", text(form, R.id.bz_show_form_bz_yearzhi_tv));
        assertEquals("丙", text(form, R.id.bz_show_form_bz_monthgan_tv));
        assertEquals("子", text(form, R.id.bz_show_form_bz_monthzhi_tv));
        assertEquals("戊", text(form, R.id.bz_show_form_bz_daygan_tv));
        assertEquals("午", text(form, R.id.bz_show_form_bz_dayzhi_tv));
        assertEquals("戊", text(form, R.id.bz_show_form_bz_timegan_tv));
        assertEquals("午", text(form, R.id.bz_show_form_bz_timezhi_tv));
        assertEquals("劫财", text(form, R.id.bz_show_form_bz_yeargan_shishen_tv));
        assertEquals("日干", text(form, R.id.bz_show_form_bz_daygan_shishen_tv));
        assertEquals("比肩", text(form, R.id.bz_show_form_bz_timegan_shishen_tv));
        // hidden stems with their ten gods: 卯 乙, 子 癸, 午 丁 己
        assertEquals("乙 正官", text(form, R.id.bz_analysize_show_form_bz_year_cg00_tv));
        assertEquals("癸 正财", text(form, R.id.bz_analysize_show_form_bz_month_cg00_tv));
        assertEquals("丁 正印", text(form, R.id.bz_analysize_show_form_bz_day_cg00_tv));
        assertEquals("己 劫财", text(form, R.id.bz_analysize_show_form_bz_day_cg11_tv));
        // 纳音 and 空亡 (戊午 is of the 甲寅 decade: 子丑 empty)
        assertEquals("城头土", text(form, R.id.bz_show_form_bz_year_nayin_tv));
        assertEquals("涧下水", text(form, R.id.bz_show_form_bz_month_nayin_tv));
        assertEquals("天上火", text(form, R.id.bz_show_form_bz_day_nayin_tv));
        assertEquals("[子丑空]", text(form, R.id.bz_show_form_bz_kongwang_tv));
        assertEquals("子丑", text(form, R.id.bz_show_form_bz_day_kw_tv));
        // 身宫: from the month branch 子, counting 子 as the first hour, the 午 hour lands on 午
        assertEquals("庚午 (路旁土)", text(form, R.id.bz_show_form_shengong_tv));
        assertTrue(text(form, R.id.bz_show_form_solar_birth_tv).contains("2000年1月1日12时0分"));

        // Male born in a 阴 year: the luck runs backwards from the month pillar 丙子, starting
        // when the lunar library says, each period with its ten flow years.
        Yun yun = Solar.fromYmdHms(2000, 1, 1, 12, 0, 0).getLunar().getEightChar().getYun(1);
        DaYun[] daYun = yun.getDaYun();
        assertEquals("乙亥", form.baziData.entries.get(1).ganZhi);
        assertEquals("甲戌", form.baziData.entries.get(2).ganZhi);
        assertEquals(daYun[1].getStartYear(), form.baziData.entries.get(1).startYear);
        View first = luckColumn(form, 2);
        assertEquals("乙亥", ((TextView) first.findViewById(R.id.luck_gd_list_luck_name_tv)).getText().toString());
        assertEquals(String.valueOf(daYun[1].getStartYear()),
                ((TextView) first.findViewById(R.id.luck_gd_list_item_startyear_tv)).getText().toString());
        assertEquals(daYun[1].getLiuNian()[0].getGanZhi(),
                ((TextView) first.findViewById(R.id.luck_gd_list_item_fyear1)).getText().toString());
        assertTrue(text(form, R.id.bz_show_form_daytochangeluck_tv).contains("交脱大运"));
    }

    @Test
    public void justAfterLiChunTheYearPillarChanges() throws Exception {
        // 立春 2000 fell on 4 February 20:40 (Beijing time).
        BzShowForm before = openChart(2000, 2, 4, 12, 0, false);
        assertEquals("己卯", before.baziData.yearGanZhi);
        assertEquals("丁丑", before.baziData.monthGanZhi);
        assertEquals("己", text(before, R.id.bz_show_form_bz_yeargan_tv));
        BzShowForm after = openChart(2000, 2, 4, 22, 0, false);
        assertEquals("庚辰", after.baziData.yearGanZhi);
        assertEquals("戊寅", after.baziData.monthGanZhi);
        assertEquals("庚", text(after, R.id.bz_show_form_bz_yeargan_tv));
        assertEquals("辰", text(after, R.id.bz_show_form_bz_yearzhi_tv));
        assertEquals("寅", text(after, R.id.bz_show_form_bz_monthzhi_tv));
        // 庚辰, male, 阳 year: the luck runs forwards from 戊寅
        assertEquals("己卯", after.baziData.entries.get(1).ganZhi);
    }

    /** A chart with 夏令时 on (as a record saved with it opens) keeps its hour when the screen is recreated. */
    @Test
    public void aDaylightSavingChartKeepsItsHourWhenRecreated() throws Exception {
        AdConfig.daylightSaving = true;
        try {
            MainActivity main = mainScreen(1988, 7, 1, 10, 30, false);
            main.findViewById(R.id.main_paipan_btn).performClick();
            ActivityController<BzShowForm> chart = Robolectric.buildActivity(BzShowForm.class, shadowOf(main).getNextStartedActivity());
            for (int i = 0; i < 2; i++) {
                if (i == 0) chart.setup(); else chart.recreate();
                for (Thread t : Thread.getAllStackTraces().keySet()) {
                    if (t instanceof ContentLoader) t.join(10000);
                }
                shadowOf(Looper.getMainLooper()).idle();
                // 10:30 daylight time is 9:30, the 巳 hour
                assertEquals(9, AdConfig.birthHour);
                assertEquals("巳", text(chart.get(), R.id.bz_show_form_bz_timezhi_tv));
            }
        } finally {
            AdConfig.daylightSaving = false;
        }
    }

    @Test
    public void unknownHourStillChartsTheDay() throws Exception {
        BzShowForm form = openChart(2000, 1, 1, 12, 0, true);
        assertEquals("己卯", form.baziData.yearGanZhi);
        assertEquals("戊午", form.baziData.dayGanZhi);
        assertTrue(AdConfig.hourUnknown);
        // the hour pillar is left blank and the birth line says the hour is not known
        assertEquals("己", text(form, R.id.bz_show_form_bz_yeargan_tv));
        assertEquals("", text(form, R.id.bz_show_form_bz_timegan_tv));
        assertEquals("", text(form, R.id.bz_show_form_bz_timezhi_tv));
        assertEquals("", text(form, R.id.bz_show_form_bz_time_nayin_tv));
        assertTrue(text(form, R.id.bz_show_form_solar_birth_tv).contains("时辰不详"));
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
