/*
 * Exercises the actions of a chart screen opened through BzShowFormTest.openChart. These are the
 * mode dialog, font size, the 更多 bottom menu (copy, share, screenshot, 测算), the notes and
 * hand-offs to other screens, the late-子 setting, and walking the luck, year, month, day and hour
 * grids in analysis mode. The helpers pickMode, tap and more drive the UI; pickMode and tap also
 * idle the main looper so the work a click posts has run before anything is read. Many expected
 * pillars come from the com.nlf.calendar library rather than fixed strings. Static state in
 * AdConfig, AppSettings, LoginStore and PillarCalculator outlives a test, so tests set what they
 * rely on first.
 */
package com.example.mls.mdspaipan.pp;

import static com.example.mls.mdspaipan.pp.BzShowFormTest.openChart;
import static com.example.mls.mdspaipan.pp.BzShowFormTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.chart.view.PillarCalculator;
import app.hints.AppSettings;
import app.ui.handlers.AdConfig;

import com.example.mls.mdspaipan.MainActivity;
import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.liunian.ShenShaView;
import com.example.mls.mdspaipan.liunian.SimpleAnalysizeView;
import com.example.mls.mdspaipan.ly.ShowLiuYaoForm;
import com.example.mls.mdspaipan.qm.QmActivity;
import com.example.mls.mdspaipan.wnl.WnlSingleForm;
import com.example.mls.mdspaipan.zw.ZwView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The chart's jobs, driven from the chart screen opened the way BzShowFormTest opens it. */
@RunWith(RobolectricTestRunner.class)
public class ChartJobsTest {

    /** Picks a mode in the mode dialog the title's mode entry opens (传统/全屏/精简/分析). */
    static void pickMode(BzShowForm form, int which) {
        // The title's mode entry opens a list AlertDialog, and ShadowDialog.getLatestDialog
        // returns it.
        form.findViewById(R.id.bz_show_form_title_mode_tv).performClick();
        // The item index is the value stored as the mode, which
        // modesKeepTheChartAndFontSizeAdjusts checks through AppSettings.getBzPaiPanType.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps 更多 and an entry of the bottom menu it opens. */
    public static void more(BzShowForm form, int entry) {
        // Tapping 更多 shows sharePopup, whose entries sit in its own contentView, so entry ids are
        // looked up there rather than on the activity.
        form.findViewById(R.id.bz_show_form_bz_more_btn_tv).performClick();
        assertTrue(form.sharePopup.popupWindow.isShowing());
        form.sharePopup.contentView.findViewById(entry).performClick();
    }

    /**
     * The day stem's text size in pixels serves as the probe for the chart's font size.
     */
    static float daySize(BzShowForm form) {
        return ((android.widget.TextView) form.findViewById(R.id.bz_show_form_bz_daygan_tv)).getTextSize();
    }

    @Test
    public void modesKeepTheChartAndFontSizeAdjusts() throws Exception {
        BzShowForm form = openChart(2000, 1, 1, 12, 0, false);
        // The loop ends on mode 0, so the font steps below and later charts start from 传统 again.
        for (int mode : new int[] {1, 2, 3, 0}) {
            pickMode(form, mode);
            assertEquals(mode, AppSettings.getBzPaiPanType(form));
            assertEquals("戊", text(form, R.id.bz_show_form_bz_daygan_tv));
            assertEquals("午", text(form, R.id.bz_show_form_bz_dayzhi_tv));
        }
        // The new size is only read when a chart screen is built, so each check opens a fresh
        // BzShowForm from the same intent.
        float before = daySize(form);
        more(form, R.id.pp_font_btn_ll);
        // The font entry of sharePopup opens menuPopup, which holds the grow and reset controls.
        form.menuPopup.contentView.findViewById(R.id.pp_bottom_adjust_font_add).performClick();
        BzShowForm bigger = BzShowFormTest.open(form.getIntent());
        assertTrue(daySize(bigger) > before);
        // 还原 sets the size back
        more(bigger, R.id.pp_font_btn_ll);
        bigger.menuPopup.contentView.findViewById(R.id.pp_bottom_adjust_font_reset).performClick();
        // Both sizes are floats, so they are compared within 0.01.
        assertEquals(before, daySize(BzShowFormTest.open(form.getIntent())), 0.01f);
    }

    @Test
    public void analysisModeIsKeptForTheNextChart() throws Exception {
        pickMode(openChart(2000, 1, 1, 12, 0, false), 3);
        BzShowForm next = openChart(2001, 2, 3, 12, 0, false);
        // Opening another chart after choosing 分析 leaves AdConfig.mode at 3.
        assertEquals(3, AdConfig.mode);
        // The expected day pillar comes from the lunar library; its first character is the stem
        // shown in the day-stem view.
        String day = Solar.fromYmdHms(2001, 2, 3, 12, 0, 0).getLunar().getDayInGanZhi();
        assertEquals(day, next.baziData.dayGanZhi);
        assertEquals(day.substring(0, 1), text(next, R.id.bz_show_form_bz_daygan_tv));
        // and back to 传统 from the analysis layout
        pickMode(next, 0);
        assertEquals(0, AppSettings.getBzPaiPanType(next));
    }

    @Test
    public void trueSolarTimeLineShowsTheYear() throws Exception {
        MainActivity main = BzShowFormTest.mainScreen(1990, 5, 17, 8, 30, false);
        // Ticking partCheck and entering a place name makes the chart show a 真太阳时 line. Only its
        // date prefix is asserted.
        main.partCheck.performClick();
        main.partEdit.setText("北京市");
        BzShowForm form = BzShowFormTest.openChart(main);
        String line = text(form, R.id.bz_show_form_true_solar_tv);
        assertTrue(line, line.startsWith("真太阳时: 1990年5月17日"));
    }

    @Test
    public void renYuanAndMingGongNotesOpen() throws Exception {
        BzShowForm form = openChart(2000, 1, 1, 12, 0, false);
        form.findViewById(R.id.bz_show_form_bz_renyuan_note_tv).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so the second check
        // sees the second tap's intent.
        assertEquals(RenYuanSiLingNote.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        form.findViewById(R.id.bz_show_form_bz_minggong_note_tv).performClick();
        assertEquals(MingGongNote.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ceSuanFromTheBottomMenuAsksForLogin() throws Exception {
        BzShowForm form = openChart(2000, 1, 1, 12, 0, false);
        // The logout clears any login left by another test, so the 测算 entry has to go to ULogin.
        app.hints.LoginStore.logout(form);
        more(form, R.id.pp_cs_btn_ll);
        assertEquals(com.example.mls.mdspaipan.Us.ULogin.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void luckAnalysisInTraditionalModeReadsThisChartsLuck() throws Exception {
        // hourPillar is static, so it is reset to the value a fresh start has before this chart is
        // opened.
        PillarCalculator.hourPillar = ""; // as on a fresh start
        BzShowForm form = openChart(2000, 1, 1, 12, 0, false);
        form.findViewById(R.id.analysize_bz_show_flow_luck_ss_btn_tv).performClick();
        SimpleAnalysizeView anl = Robolectric.buildActivity(SimpleAnalysizeView.class, shadowOf(form).getNextStartedActivity()).setup().get();
        // The expected title is the ganZhi of the luck at currentEntryIndex followed by 运.
        String luck = form.baziData.entries.get(form.baziData.currentEntryIndex).ganZhi;
        assertEquals(luck + "运", ChartSideScreensTest.text(anl, R.id.simple_anl_pillar_tv));
        anl.findViewById(R.id.simple_anl_shensha_tv).performClick();
        ShenShaView ss = Robolectric.buildActivity(ShenShaView.class, shadowOf(anl).getNextStartedActivity()).setup().get();
        assertEquals("大运神煞", ChartSideScreensTest.text(ss, R.id.shen_ss_show_title_logo_tv));
        // 十二宫 from this chart's 午 hour
        assertEquals("命宫", ChartSideScreensTest.text(ss, R.id.seg_gong_name_tv_1));
    }

    @Test
    public void copyPutsThePillarsOnTheClipboard() throws Exception {
        BzShowForm form = openChart(2000, 1, 1, 12, 0, false);
        more(form, R.id.pp_cut_copy_btn_ll);
        ClipboardManager cm = (ClipboardManager) form.getSystemService(Context.CLIPBOARD_SERVICE);
        String clip = cm.getPrimaryClip().getItemAt(0).getText().toString();
        // The first line holds the four stems, each followed by two spaces. The second holds the
        // branches, then the sex mark 乾 for this male chart.
        assertTrue(clip, clip.startsWith("己  丙  戊  戊\n卯  子  午  午   乾"));
        // 乙亥 and 甲戌 are the first two lucks of this chart, as BzShowFormTest shows.
        assertTrue(clip, clip.contains("乙亥   甲戌"));
    }

    @Test
    public void shenShaLookupListsTheChartsShenSha() throws Exception {
        BzShowForm form = openChart(2000, 1, 1, 12, 0, false);
        form.findViewById(R.id.bz_show_form_year_ss_tv).performClick();
        Intent open = shadowOf(form).getNextStartedActivity();
        assertEquals(QuerySsForm.class.getName(), open.getComponent().getClassName());
        // The tap on the year 神煞 sends the chart to QuerySsForm in the "mg" extra.
        assertTrue(open.hasExtra("mg"));
        QuerySsForm ss = Robolectric.buildActivity(QuerySsForm.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // 寅午戌 day: 桃花 in 卯, the year branch
        String year = QuerySsFormTest.names(ss, R.id.query_ss_view_year_ss_gv);
        assertTrue(year, year.contains("桃花"));
    }

    @Test
    public void chartHandsOffToOtherScreens() throws Exception {
        BzShowForm form = openChart(2000, 1, 1, 12, 0, false);
        form.findViewById(R.id.bz_show_form_bz_ziwei_btn_tv).performClick();
        Intent zw = shadowOf(form).getNextStartedActivity();
        assertEquals(ZwView.class.getName(), zw.getComponent().getClassName());
        assertTrue(zw.getBooleanExtra("from_bz", false));
        // "乙 甲" are the stems of the first two lucks, 乙亥 and 甲戌.
        assertTrue(zw.getStringExtra("bz_luck").contains("乙 甲"));
        form.findViewById(R.id.bz_show_form_bz_qm_btn_tv).performClick();
        Intent qm = shadowOf(form).getNextStartedActivity();
        assertEquals(QmActivity.class.getName(), qm.getComponent().getClassName());
        assertTrue(qm.getBooleanExtra("from_bz", false));
        assertTrue(qm.hasExtra("beforeqi"));
        form.findViewById(R.id.bz_show_form_bz_liuyao_btn_tv).performClick();
        assertEquals(ShowLiuYaoForm.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        form.findViewById(R.id.bz_show_form_bz_wnl_btn_tv).performClick();
        assertEquals(WnlSingleForm.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        form.findViewById(R.id.bz_show_form_fx_zhcd_tv).performClick();
        Intent zc = shadowOf(form).getNextStartedActivity();
        assertEquals(ZuiChanForm.class.getName(), zc.getComponent().getClassName());
        assertTrue(zc.hasExtra("zuichan"));
        form.findViewById(R.id.bz_show_form_fx_mdlx_tv).performClick();
        assertEquals(LuMaForm.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lateZiSettingFromTheChartChangesTheDayAndHour() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // With commzwz set and lateZiEnabled on, 23:30 on 2024-02-10 keeps the day 甲辰. Its hour
        // stem comes from the next day, 乙巳: by 五鼠遁 an 乙 day starts at 丙子, giving 甲辰丙子.
        AppSettings.setZaowanzi(ctx, "commzwz");
        AdConfig.lateZiEnabled = true; // the input screen's 早晚子 box
        BzShowForm form = openChart(2024, 2, 10, 23, 30, false);
        assertEquals("甲辰丙子", form.baziData.dayGanZhi + form.baziData.hourGanZhi);
        // openSettings starts SetForm with bfrompp true, marking that it was opened from the
        // chart.
        form.openSettings();
        Intent open = shadowOf(form).getNextStartedActivity();
        assertEquals(SetForm.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("bfrompp", false));
        org.robolectric.android.controller.ActivityController<SetForm> set =
                Robolectric.buildActivity(SetForm.class, open).setup();
        set.get().findViewById(R.id.set_form_mangwanzi24_rb).performClick();
        // SetForm is torn down before the chart resumes. On resume the chart starts a fresh
        // BzShowForm intent, which the test opens and waits for.
        set.pause().stop().destroy();
        form.onResume();
        Intent again = shadowOf(form).getNextStartedActivity();
        assertEquals(BzShowForm.class.getName(), again.getComponent().getClassName());
        BzShowForm redrawn = BzShowFormTest.open(again);
        // After choosing mangwanzi24, the hour stem is taken from 甲辰 itself: an 甲 day starts at 甲子
        // by 五鼠遁.
        assertEquals("甲辰甲子", redrawn.baziData.dayGanZhi + redrawn.baziData.hourGanZhi);
        assertEquals("甲", text(redrawn, R.id.bz_show_form_bz_timegan_tv));
    }

    @Test
    public void walkLuckYearMonthDayHour() throws Exception {
        // Start-up opens the luck 甲申 (2016-2025), which in 2026 holds no flow year of today's:
        // the month and day grids are set up by the picks below.
        BzShowForm form = openChart(1990, 5, 17, 8, 30, false);
        // The luck, year, month, day and hour grids below are tapped in analysis mode (mode 3).
        pickMode(form, 3);
        // the second luck, 癸未, and its first flow year
        tap(form, R.id.bz_show_form_luckname_list_gv, 2);
        assertEquals("癸未", pillar(form, R.id.bz_show_form_bz_flowluck_gan_tv, R.id.bz_show_form_bz_flowluck_zhi_tv));
        // The flow years of the tapped luck start at its startYear, and the first of them is
        // tapped next.
        int year = form.currentLuck.startYear;
        tap(form, R.id.bz_show_form_flowyear_list_gv, 0);
        // 15 June lies well after 立春, so getYearInGanZhiExact gives the pillar of that calendar
        // year's flow year.
        Lunar mid = Solar.fromYmd(year, 6, 15).getLunar();
        assertEquals(mid.getYearInGanZhiExact(), pillar(form, R.id.bz_show_form_bz_flowyear_gan_tv, R.id.bz_show_form_bz_flowyear_zhi_tv));
        // its third month (辰 month), a day and an hour in it
        tap(form, R.id.bz_show_form_flowmonth_list_gv, 2);
        String month = pillar(form, R.id.bz_show_form_bz_flowmonth_gan_tv, R.id.bz_show_form_bz_flowmonth_zhi_tv);
        // 20 April falls between 清明 and 立夏, inside the 辰 month.
        assertEquals(Solar.fromYmd(year, 4, 20).getLunar().getMonthInGanZhiExact(), month);
        tap(form, R.id.bz_show_form_flowday_list_gv, 3);
        String day = pillar(form, R.id.bz_show_form_bz_flowday_gan_tv, R.id.bz_show_form_bz_flowday_zhi_tv);
        // The day pillar is checked twice: against currentDay's ganZhi, and against the library
        // for currentDay's date.
        assertEquals(form.currentDay.ganZhi, day);
        Solar d = Solar.fromYmd(form.currentDay.year, form.currentDay.month, form.currentDay.day);
        assertEquals(d.getLunar().getDayInGanZhiExact(), day);
        // the 辰 hour of that day
        tap(form, R.id.bz_show_form_flowtime_list_gv, 4);
        assertEquals(Solar.fromYmdHms(d.getYear(), d.getMonth(), d.getDay(), 8, 0, 0).getLunar().getTimeInGanZhi(),
                pillar(form, R.id.bz_show_form_bz_flowtime_gan_tv, R.id.bz_show_form_bz_flowtime_zhi_tv));
    }

    @Test
    public void flowYearShenShaFromTheAnalysis() throws Exception {
        BzShowForm form = openChart(2000, 1, 1, 12, 0, false);
        pickMode(form, 3);
        // the luck 甲戌 and its first flow year, 2018 戊戌
        tap(form, R.id.bz_show_form_luckname_list_gv, 2);
        tap(form, R.id.bz_show_form_flowyear_list_gv, 0);
        form.findViewById(R.id.analysize_bz_show_flow_year_ss_btn_tv).performClick();
        SimpleAnalysizeView anl = Robolectric.buildActivity(SimpleAnalysizeView.class, shadowOf(form).getNextStartedActivity()).setup().get();
        // The title shows the flow year's pillar with its solar year in brackets.
        assertEquals("戊戌(2018)年", ChartSideScreensTest.text(anl, R.id.simple_anl_pillar_tv));
        anl.findViewById(R.id.simple_anl_shensha_tv).performClick();
        ShenShaView ss = Robolectric.buildActivity(ShenShaView.class, shadowOf(anl).getNextStartedActivity()).setup().get();
        assertEquals("流年神煞", ChartSideScreensTest.text(ss, R.id.shen_ss_show_title_logo_tv));
        // counted from 戌 (太岁): the year branch 卯 is 死符, the day branch 午 白虎; 虚岁 20 from lunar 1999
        assertEquals("死符", ChartSideScreensTest.text(ss, R.id.bz_show_form_bz_yearzhi_ss_tv));
        assertEquals("白虎", ChartSideScreensTest.text(ss, R.id.bz_show_form_bz_dayzhi_ss_tv));
        assertEquals("以虚20岁起流年十二神煞", ChartSideScreensTest.text(ss, R.id.shen_s_view_ts_styple_tv));
    }

    @Test
    public void fiveElementStrengthFromTheElementCount() throws Exception {
        BzShowForm form = openChart(2000, 1, 1, 12, 0, false);
        form.findViewById(R.id.bz_show_form_fx_wx_count_tv).performClick();
        ShowWuXingActivity wx = Robolectric.buildActivity(ShowWuXingActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        // The stems are separated by four spaces in the element-count view.
        assertTrue(ChartSideScreensTest.text(wx, R.id.show_bz_fx_bz_tv).startsWith("己    丙    戊    戊"));
        // 土 127 of 372 is 34%; no 金 in the chart
        String strength = ChartSideScreensTest.text(wx, R.id.show_bz_fx_wx_strength_tv);
        assertTrue(strength, strength.contains("土 : 127") && strength.contains("34%") && !strength.contains("金"));
        wx.findViewById(R.id.about_title_back_iv).performClick();
        // The back icon finishes the activity, which isFinishing reports.
        assertTrue(wx.isFinishing());
    }

    @Test
    public void shareAsksForLoginWhenNotLoggedIn() throws Exception {
        BzShowForm form = openChart(2000, 1, 1, 12, 0, false);
        app.hints.LoginStore.logout(form); // no login left over from another test
        more(form, R.id.pp_share_btn_ll);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(form).getNextStartedActivity();
        assertEquals(com.example.mls.mdspaipan.Us.ULogin.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void screenshotIsSavedAsAnImageFile() throws Exception {
        BzShowForm form = openChart(2000, 1, 1, 12, 0, false);
        // Storage permissions are granted and external storage marked mounted so the screenshot
        // entry can write its file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        more(form, R.id.pp_cut_jp_btn_ll);
        shadowOf(Looper.getMainLooper()).idle();
        app.hints.StorageFiles storage = new app.hints.StorageFiles();
        // The screenshot is looked for in the directory StorageFiles resolves for bzDir.
        java.io.File[] shots = new java.io.File(storage.resolvePath(storage.bzDir)).listFiles();
        assertTrue(shots != null && shots.length > 0);
        // The file name must match mds_*.jpg, and a non-zero length shows that image bytes were
        // written.
        assertTrue(shots[0].getName(), shots[0].getName().startsWith("mds_") && shots[0].getName().endsWith(".jpg"));
        assertTrue(shots[0].length() > 0);
    }

    static void tap(BzShowForm form, int grid, int position) {
        android.widget.GridView gv = (android.widget.GridView) form.findViewById(grid);
        // The click passes no view and uses the position as the item id; idling afterwards lets
        // the grid's listener finish its redraw.
        gv.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String pillar(BzShowForm form, int gan, int zhi) {
        // Joins the stem view's text and the branch view's text into a two-character pillar such
        // as 癸未.
        return text(form, gan) + text(form, zhi);
    }
}
