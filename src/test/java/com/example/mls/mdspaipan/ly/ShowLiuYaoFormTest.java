package com.example.mls.mdspaipan.ly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.core.base.ui.divination.ChartState;
import app.ui.handlers.AdConfig;
import app.ui.listeners.LunarCalendar;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.pp.NoteForm;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/**
 * AdConfig and ChartState are static. openFromChart rewrites them for every test, so no test
 * depends on the order they run in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowLiuYaoFormTest {

    /**
     * What BzShowForm.openLiuYaoForm finds and does: the chart's birth data in AdConfig, with the
     * pillars the engine wrote for it, then an Intent for ShowLiuYaoForm. Born 1990-05-20 10:30
     * (lunar 1990-4-26, 庚午 辛巳 乙酉 辛巳), male.
     */
    private static ShowLiuYaoForm openFromChart() {
        // The solar and the lunar birth data describe the same moment, 1990-05-20 10:30, so either
        // reading gives the same hexagram.
        AdConfig.sex = 1;
        AdConfig.hourUnknown = false;
        AdConfig.solarInput = true;
        AdConfig.birthYear = 1990;
        AdConfig.birthMonth = 5;
        AdConfig.birthDay = 20;
        AdConfig.birthHour = 10;
        AdConfig.birthMinute = 30;
        AdConfig.lunarYear = 1990;
        AdConfig.lunarMonth = 4;
        AdConfig.lunarDay = 26;
        AdConfig.lunarLeap = false;
        // Fills in the pillars the engine would have written for this birth, the way BzShowForm
        // leaves them.
        new LunarCalendar(1990, 5, 20, 10, 30, 1).computeDetails();
        Context context = RuntimeEnvironment.getApplication();
        // No extras: everything the form needs is in the static state set above.
        Intent intent = new Intent(context, ShowLiuYaoForm.class);
        return Robolectric.buildActivity(ShowLiuYaoForm.class, intent).setup().get();
    }

    private static String text(ShowLiuYaoForm form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    @Test
    public void castsTheLifetimeHexagramAndOpensYongti() {
        ShowLiuYaoForm form = openFromChart();
        // ShowLiuYaoForm.java:1301-1350: year branch 午 (index 6) + 1 + month 4 + day 26 = 37,
        // 37 % 8 = 5 巽 above; + hour number 6 (巳, 10h) = 43, 43 % 8 = 3 离 below; 43 % 6 = 1,
        // the first line moves: 风火家人 changes to 风山渐.
        assertEquals("巽宫: 风火家人", text(form, R.id.liuyao_thisguaname_tv));
        assertEquals("风山渐 :艮宫", text(form, R.id.liuyao_toguaname_tv));
        // Line one of the primary is yang; its code is "3". The arrow marks it as the one moving
        // line (O).
        assertEquals("3", ChartState.yaoCode.substring(0, 1));
        assertEquals("O", text(form, R.id.liuyao_arraw0_tv));
        // The five other arrows are empty, so exactly one line moves.
        assertEquals("", text(form, R.id.liuyao_arraw1_tv) + text(form, R.id.liuyao_arraw2_tv)
                + text(form, R.id.liuyao_arraw3_tv) + text(form, R.id.liuyao_arraw4_tv) + text(form, R.id.liuyao_arraw5_tv));
        // 家人 is 巽宫 二世: 世 on the second line, 应 on the fifth; 官鬼 hides under the third line
        assertEquals("世", text(form, R.id.liuyao_shiying1_tv));
        assertEquals("应", text(form, R.id.liuyao_shiying4_tv));
        // The 伏神 sits on the third line (index 2).
        assertEquals("官鬼酉金", text(form, R.id.liuyao_fuliuqin2_tv));
        // the changed hexagram's 六亲 are counted from the primary's palace (巽, wood)
        assertEquals("妻财辰土", text(form, R.id.liuyao_toliuqin0_tv));
        assertEquals("兄弟卯木", text(form, R.id.liuyao_thisliuqin0_tv));
        // 六神 from the day stem 乙: 青龙 on the first line
        assertEquals("青龙", text(form, R.id.liuyao_liushen0_tv));
        assertEquals("风火家人：利女贞。", text(form, R.id.liuyao_yaoci_tv));

        // the pillars of the moment (DivinationTime on the engine's solar terms)
        Calendar now = Calendar.getInstance();
        Lunar lunar = Solar.fromCalendar(now).getLunar();
        // Skipped in hour 23. There the 子-hour day boundary can make the form and lunar's exact
        // day pillar disagree.
        if (now.get(Calendar.HOUR_OF_DAY) != 23) {
            // Taken from the current time, so the expected text is computed rather than fixed.
            assertEquals(" " + lunar.getDayInGanZhiExact() + " ", text(form, R.id.liuyao_day_ppkey_tv));
            assertEquals(" " + lunar.getMonthInGanZhiExact() + " ", text(form, R.id.liuyao_month_ppkey_tv));
        }

        form.findViewById(R.id.liuyao_yongti_btn_tv).performClick();
        Intent yongti = shadowOf(form).getNextStartedActivity();
        assertEquals(YongtiForm.class.getName(), yongti.getComponent().getClassName());
        // The moving line is in the lower trigram, so 离 is 用 and 巽 is 体. Wood feeding fire gives
        // 体生用.
        YongtiForm page = Robolectric.buildActivity(YongtiForm.class, yongti).setup().get();
        // the moving line is in 离 below: 离 (fire) is 用, 巽 (wood) is 体, and wood feeds fire
        assertEquals("体卦：巽（木）", ((TextView) page.findViewById(R.id.yongti_ti_tv)).getText().toString());
        assertEquals("用卦：离（火）", ((TextView) page.findViewById(R.id.yongti_yong_tv)).getText().toString());
        assertEquals("体生用：耗泄", ((TextView) page.findViewById(R.id.yongti_result_tv)).getText().toString());
    }

    @Test
    public void notePageExplainsTheCast() {
        ShowLiuYaoForm form = openFromChart();
        form.findViewById(R.id.yao_qustion_for_show_note_tv).performClick();
        Intent note = shadowOf(form).getNextStartedActivity();
        assertEquals(NoteForm.class.getName(), note.getComponent().getClassName());
        NoteForm page = Robolectric.buildActivity(NoteForm.class, note).setup().get();
        assertEquals("六爻终身卦", page.titleView.getText().toString());
    }

    @Test
    public void fontStepsAreKeptUnderTheLiuYaoKey() {
        ShowLiuYaoForm form = openFromChart();
        float before = ((TextView) form.findViewById(R.id.liuyao_thisguaname_tv)).getTextSize();
        form.findViewById(R.id.ly_font_tv).performClick();
        // The font panel lives in taskRunner.contentView, not in the activity's own view tree.
        form.taskRunner.contentView.findViewById(R.id.pp_bottom_adjust_font_add).performClick();
        // One step up saves 1 / 0.95 ≈ 1.0526 under lyy_font_scale_dt in the "app_font" prefs. The
        // qm key must still read 1.0.
        float saved = form.getSharedPreferences("app_font", 0).getFloat("lyy_font_scale_dt", 0f);
        assertEquals(1 / 0.95f, saved, 1e-4);
        assertEquals(1.0f, form.getSharedPreferences("app_font", 0).getFloat("qm_font_scale_dt", 1.0f), 0f);
        // The new size is applied at once, without rebuilding the activity.
        assertNotEquals(before, ((TextView) form.findViewById(R.id.liuyao_thisguaname_tv)).getTextSize(), 0.01f);
    }
}
