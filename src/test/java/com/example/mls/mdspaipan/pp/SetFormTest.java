/*
 * Tests the settings screen as the chart opens it, with "bfrompp". Each radio button or check box
 * writes its AppSettings value at once, and a SetForm opened later shows the stored choice.
 * chartAt reruns the chart engine for 2024-02-10 23:xx, with the stored 早晚子 value passed as
 * extraInfo, so the day and hour pillars show each option's effect. Other tests follow SetForm's
 * links to NoteForm, CangganSetForm and MingGongNote. They check what each one stores and how
 * ZodiacConfig reads custom hidden stems back.
 */
package com.example.mls.mdspaipan.pp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import app.hints.AppSettings;
import app.hints.ZodiacConfig;
import app.ui.listeners.CalendarTables;
import app.ui.listeners.LunarCalendar;

import com.example.mls.mdspaipan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SetFormTest {
    Context ctx;

    @Before
    public void loadSettings() {
        ctx = RuntimeEnvironment.getApplication();
        // Loads the persisted settings into AppSettings' static fields before each test.
        AppSettings.load(ctx);
    }

    /** SetForm as the chart's openSettings starts it. */
    SetForm openFromChart() {
        Intent open = new Intent(ctx, SetForm.class).putExtra("bfrompp", true);
        return Robolectric.buildActivity(SetForm.class, open).setup().get();
    }

    /** The chart's engine call (BzShowForm.computeChart) for a 23:xx birth with 早晚子 ticked. */
    LunarCalendar chartAt(int minute) {
        // lunarCorrection and an extraInfo read fresh from the stored 早晚子 setting follow the
        // chart's own engine call, so each call to chartAt sees the latest option.
        LunarCalendar c = new LunarCalendar(2024, 2, 10, 23, minute, 1);
        c.lunarCorrection = true;
        c.extraInfo = AppSettings.getZaowanzi(ctx);
        assertTrue(c.computeDetails());
        return c;
    }

    @Test
    public void lateZiOptionChangesTheDayAndHourPillars() {
        SetForm form = openFromChart();
        assertTrue(form.commZaoWanZiRadio.isChecked());
        // With the default option, 23:30 stays on day 甲辰 and gives hour 丙子.
        assertEquals("甲辰丙子", chartAt(30).dayGanZhi + chartAt(30).hourGanZhi);

        // With mpzwz24, 23:30 keeps day 甲辰 but the hour pillar becomes 甲子.
        form.findViewById(R.id.set_form_mangwanzi24_rb).performClick();
        assertEquals("mpzwz24", AppSettings.getZaowanzi(ctx));
        assertEquals("甲辰甲子", chartAt(30).dayGanZhi + chartAt(30).hourGanZhi);

        // With the 23:40 option, 23:50 moves to day 乙巳 with hour 丙子.
        form.findViewById(R.id.set_form_mangwanzi2340_rb).performClick();
        assertEquals("乙巳丙子", chartAt(50).dayGanZhi + chartAt(50).hourGanZhi);

        // A new SetForm reads the stored choice, so only the 23:40 button is checked.
        SetForm again = openFromChart();
        assertTrue(again.mangWanZi2340Radio.isChecked());
        assertFalse(again.commZaoWanZiRadio.isChecked());
    }

    @Test
    public void qiYunModeIsStoredUnderTheEngineKeys() {
        SetForm form = openFromChart();
        // Each 起运 button stores its own key ("as_lj", "as_sr") and a reopened form checks the
        // stored one.
        form.findViewById(R.id.set_form_asqy_lj_rb).performClick();
        assertEquals("as_lj", AppSettings.getQiyuntype(ctx));
        form.findViewById(R.id.set_form_asqy_sr_rb).performClick();
        assertEquals("as_sr", AppSettings.getQiyuntype(ctx));
        assertTrue(openFromChart().asQySrRadio.isChecked());
    }

    @Test
    public void exactAgeStaysOffWithNominalAge() {
        SetForm form = openFromChart();
        // While 虚岁 is selected, clicking the exact-age box leaves it unchecked and the setting
        // false.
        form.findViewById(R.id.set_form_an_qy_xxs_show_rb).performClick();
        form.findViewById(R.id.set_form_an_qy_ssjq_show_cb).performClick();
        assertFalse(form.anQySsjqShowCheck.isChecked());
        assertFalse(AppSettings.getJingqueAnqyshuisui(ctx));

        // After choosing 实岁, the same box checks and stores true, and after these two clicks the
        // 起运 type reads "anql".
        form.findViewById(R.id.set_form_an_qy_ss_show_rb).performClick();
        form.findViewById(R.id.set_form_an_qy_ssjq_show_cb).performClick();
        assertTrue(AppSettings.getJingqueAnqyshuisui(ctx));
        assertEquals("anql", AppSettings.getQiyuntype(ctx));
    }

    @Test
    public void lateZiHelpOpensItsPage() {
        SetForm form = openFromChart();
        form.findViewById(R.id.set_form_mangwanzi_note_tv).performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        NoteForm note = Robolectric.buildActivity(NoteForm.class, next).setup().get();
        // The 早晚子 help link must start a NoteForm whose title is 早晚子.
        assertEquals("早晚子", note.titleView.getText().toString());
    }

    @Test
    public void customHiddenStemIsSavedAndReadBackThroughZodiacConfig() {
        SetForm form = openFromChart();
        form.findViewById(R.id.set_form_canggan_set_tv).performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        // SetForm passes its "bfrompp" flag on to CangganSetForm.
        assertTrue(next.getBooleanExtra("bfrompp", false));
        CangganSetForm cg = Robolectric.buildActivity(CangganSetForm.class, next).setup().visible().get();
        ((Spinner) cg.findViewById(R.id.canggan_set_zi1_sp)).setSelection(6);
        // The form is made visible and the main looper idled because a Spinner reports a selection
        // change through a posted callback.
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared here so that the assertion after saving proves the save reloaded ZodiacConfig.
        ZodiacConfig.loaded = false;
        cg.findViewById(R.id.canggan_set_save_tv).performClick();

        assertTrue(cg.isFinishing());
        assertTrue(ZodiacConfig.loaded);
        // Spinner choice 6 appears as 己 in the second slot of 子, unused slots hold the string "0",
        // and 丑 keeps the CalendarTables default.
        assertArrayEquals(new String[]{"癸", "己", "0", "0"}, ZodiacConfig.getBranchValues("子"));
        assertArrayEquals(CalendarTables.hiddenStems("丑"), ZodiacConfig.getBranchValues("丑"));

        CangganSetForm again = Robolectric.buildActivity(CangganSetForm.class, next).setup().get();
        assertEquals("己", ((Spinner) again.findViewById(R.id.canggan_set_zi1_sp)).getSelectedItem());
        // Restoring defaults and saving empties the stored hidden-stem string, and 子 goes back to
        // the CalendarTables values.
        again.findViewById(R.id.canggan_set_default_tv).performClick();
        again.findViewById(R.id.canggan_set_save_tv).performClick();
        assertEquals("", ZodiacConfig.readCgSet(ctx));
        assertArrayEquals(CalendarTables.hiddenStems("子"), ZodiacConfig.getBranchValues("子"));
    }

    @Test
    public void mingGongRuleIsSavedAndShownAgain() {
        SetForm form = openFromChart();
        form.findViewById(R.id.set_form_minggong_tv).performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        MingGongNote note = Robolectric.buildActivity(MingGongNote.class, next).setup().get();
        // The offset rule is checked by default; choosing jieqi unchecks it and stores "mg_jieqi",
        // which a reload and a reopened note confirm.
        assertTrue(note.offsetrb.isChecked());
        note.findViewById(R.id.ming_gong_note_jieqi_rb).performClick();
        assertFalse(note.offsetrb.isChecked());

        AppSettings.load(ctx);
        assertEquals("mg_jieqi", AppSettings.minggongSet);
        MingGongNote again = Robolectric.buildActivity(MingGongNote.class, next).setup().get();
        assertTrue(again.jieqiRb.isChecked());
    }
}
