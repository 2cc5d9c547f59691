/*
 * Checks the 神煞, 十二宫 and simple-analysis screens, each drawn from static chart fields in AdConfig
 * and PillarCalculator. The chart set before each test is a male born 1990 (庚午 辛巳 庚辰 辛巳), with
 * luck 乙酉, flow year 甲辰 2024, virtual age 35 and 命宫 戊子. PillarCalculator.displayMode selects the
 * 神煞 page: 1 gives the flow-year page and 3 the day-master page. SimpleAnalysizeView chooses its
 * pillar from SelectionState.analysisType and can open the 神煞 page for that pillar.
 */
package com.example.mls.mdspaipan.liunian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import app.chart.view.PillarCalculator;
import app.chart.view.SelectionState;
import app.ui.handlers.AdConfig;

import com.example.mls.mdspaipan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShenShaViewTest {
    @Before
    public void chart() {
        // Every test builds its screen after this runs, and some tests change displayMode or
        // luckPillar, so all of the fields are set again each time.
        AdConfig.sex = 1;
        AdConfig.yearGanZhi = "庚午";
        AdConfig.monthGanZhi = "辛巳";
        AdConfig.dayGanZhi = "庚辰";
        AdConfig.hourGanZhi = "辛巳";
        AdConfig.dayStem = "庚";
        AdConfig.lunarYear = 1990;
        AdConfig.lunarMonth = 4;
        AdConfig.lunarDay = 26;
        PillarCalculator.hourPillar = "辛巳";
        // The two tests that never set luckPillar rely on this value being 乙酉.
        PillarCalculator.luckPillar = "乙酉";
        PillarCalculator.flowYearPillar = "甲辰";
        PillarCalculator.flowYear = 2024;
        PillarCalculator.virtualAge = 35;
        PillarCalculator.mingGongPillar = "戊子";
    }

    /**
     * Public so that other test classes can reuse it; it throws ClassCastException if the id does
     * not belong to a TextView.
     */
    public static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void flowYearShowsItsTwelveSpirits() {
        PillarCalculator.displayMode = 1;
        ShenShaView view = Robolectric.buildActivity(ShenShaView.class).setup().get();
        assertEquals("流年神煞", text(view, R.id.shen_ss_show_title_logo_tv));
        // The title is the flow pillar followed by the year in parentheses, and it ends with a
        // trailing space.
        assertEquals("甲辰(2024)年 ", text(view, R.id.shen_s_view_liuyear_name_title));
        // counted from the flow-year branch 辰 (太岁): 午 丧门, 巳 太阳, 辰 太岁, the luck branch 酉 死符
        assertEquals("丧门", text(view, R.id.bz_show_form_bz_yearzhi_ss_tv));
        assertEquals("太阳", text(view, R.id.bz_show_form_bz_monthzhi_ss_tv));
        assertEquals("太岁", text(view, R.id.bz_show_form_bz_dayzhi_ss_tv));
        assertEquals("死符", text(view, R.id.bz_show_form_bz_luckzhi_ss_tv));
        // a stem counts at its 禄: 庚 → 申 五鬼
        assertEquals("五鬼", text(view, R.id.bz_show_form_bz_yeargan_ss_tv));
        // by the virtual age 35: (35 - 1) % 12 = 10 → 天狗
        assertEquals("天狗", text(view, R.id.shen_s_show_view_liuyear_years_tv));
        // 命宫 戊子: 戊 at its 禄 巳 is 太阳, 子 is 白虎
        assertEquals("命宫: 太阳 戊子 白虎", text(view, R.id.shen_s_show_view_minggong_tv));
        // the ring: 辰 (cell 4) is 太岁
        assertEquals("太岁", text(view, R.id.seg_gong_ss_tv_4));
        // Each ring cell has its own branch label, so the test checks that 辰 sits in cell 4 as
        // well as reading its 神煞.
        assertEquals("辰", text(view, R.id.seg_gong_dizhi_tv_4));
        view.findViewById(R.id.bz_show_form_title_back_iv).performClick();
        // The back icon finishes the activity.
        assertTrue(view.isFinishing());
    }

    @Test
    public void flowYearBeforeTheFirstLuckKeepsTheLuckColumnHidden() {
        PillarCalculator.displayMode = 1;
        PillarCalculator.luckPillar = ""; // BzShowForm's value when no luck has begun
        ShenShaView view = Robolectric.buildActivity(ShenShaView.class).setup().get();
        assertEquals("丧门", text(view, R.id.bz_show_form_bz_yearzhi_ss_tv));
        // The luck column is INVISIBLE rather than GONE, so it keeps its place in the layout.
        assertEquals(android.view.View.INVISIBLE, view.flowLuckLayout.getVisibility());
    }

    @Test
    public void dayMasterCountsFromTheDayStemsLu() {
        PillarCalculator.displayMode = 3;
        ShenShaView view = Robolectric.buildActivity(ShenShaView.class).setup().get();
        assertEquals("日元神煞", text(view, R.id.shen_ss_show_title_logo_tv));
        // The note shows the 禄 of the day stem 庚, wrapped in single quotes.
        assertEquals("'申'", text(view, R.id.shen_s_show_view_bz_ss_note_zhi_tv));
        // from 申: 午 is ten places on → 天狗
        assertEquals("天狗", text(view, R.id.bz_show_form_bz_yearzhi_ss_tv));
    }

    @Test
    public void shiErGongShowsThePalacesFromMingGong() {
        // ShiErGongView reads mingGongPillar and the chart fields, with no displayMode involved.
        ShiErGongView view = Robolectric.buildActivity(ShiErGongView.class).setup().get();
        // 子 is cell 14: 命宫 戊子 (五虎遁 from 庚), 霹雳火; 亥 (cell 15) is 兄弟
        assertEquals("命宫", text(view, R.id.seg_gong_name_tv_14));
        assertEquals("戊子", text(view, R.id.seg_gong_dizhi_tv_14));
        assertEquals("霹雳火", text(view, R.id.seg_gong_ss_tv_14));
        assertEquals("兄弟", text(view, R.id.seg_gong_name_tv_15));
        view.findViewById(R.id.shi_er_gong_title_back_iv).performClick();
        assertTrue(view.isFinishing());
    }

    @Test
    public void simpleAnalysisReadsTheLuckAndOpensItsShenSha() {
        SelectionState.analysisType = "luck";
        SimpleAnalysizeView view = Robolectric.buildActivity(SimpleAnalysizeView.class).setup().get();
        assertEquals("大运简析", text(view, R.id.simple_anl_title_tv));
        assertEquals("乙酉运", text(view, R.id.simple_anl_pillar_tv));
        // Relative to the day master 庚, the luck stem 乙 is 正财.
        assertTrue(text(view, R.id.simple_anl_content_tv).contains("天干乙: 正财"));
        assertTrue(text(view, R.id.simple_anl_content_tv).contains("与日支辰: 六合"));
        view.findViewById(R.id.simple_anl_shensha_tv).performClick();
        // The 神煞 page is built from the intent the simple-analysis screen started and shows the
        // same 乙酉 pillar.
        ShenShaView ss = Robolectric.buildActivity(ShenShaView.class, shadowOf(view).getNextStartedActivity()).setup().get();
        assertEquals("大运神煞", text(ss, R.id.shen_ss_show_title_logo_tv));
        assertEquals("乙酉运", text(ss, R.id.shen_s_view_liuyear_name_title));
        view.findViewById(R.id.simple_anl_title_back_iv).performClick();
        assertTrue(view.isFinishing());
    }
}
