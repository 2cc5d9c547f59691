/*
 * Tests the 人元司令 table choice from SetForm, opened with "bfrompp", through RenYuanSiLingNote. That
 * screen's check boxes store a table key in AppSettings.renyuan, and AlmanacTable then maps a
 * solar term and a day count to the ruling stem. The custom table path runs RenYuanSiLingNote →
 * ZdyRenYuanSiLing → one ZdyRenYuanDetail per month. Each result is passed back by hand with
 * receiveResult, because activities built separately in Robolectric do not receive each other's
 * results. AppSettings is reloaded before each test, and reloading it partway through checks what
 * was persisted rather than what is held in memory.
 */
package com.example.mls.mdspaipan.pp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import app.hints.AppSettings;
import app.ui.listeners.AlmanacTable;

import com.example.mls.mdspaipan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RenYuanSiLingTest {
    Context ctx;

    @Before
    public void loadSettings() {
        ctx = RuntimeEnvironment.getApplication();
        // Loads the persisted settings into AppSettings' static fields, so each test starts from
        // stored values.
        AppSettings.load(ctx);
    }

    /**
     * Builds the note from the intent SetForm actually started, so any extras SetForm adds are
     * carried along.
     */
    RenYuanSiLingNote openFromSetForm() {
        Intent open = new Intent(ctx, SetForm.class).putExtra("bfrompp", true);
        SetForm form = Robolectric.buildActivity(SetForm.class, open).setup().get();
        form.findViewById(R.id.set_form_frys_tv).performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        return Robolectric.buildActivity(RenYuanSiLingNote.class, next).setup().get();
    }

    @Test
    public void tableChoiceChangesTheRulingStem() {
        RenYuanSiLingNote note = openFromSetForm();
        // By default the zpzq table is chosen, and the custom box stays disabled until a custom
        // table has been saved (see customTableIsSavedShownAndUsed).
        assertTrue(note.zpzqCb.isChecked());
        assertFalse(note.zdyyCb.isEnabled());
        // Under zpzq, day 13 after 立春 gives 丙; after switching to smth, the same day gives 甲.
        assertEquals("丙", AlmanacTable.pickWord("立春", 13));

        note.findViewById(R.id.ren_yuan_si_ling_note_smth_cb).performClick();
        // Clicking the box stores the key at once; there is no separate save step.
        assertEquals("smth", AppSettings.renyuan);
        assertEquals("甲", AlmanacTable.pickWord("立春", 13));

        // Reloading and reopening checks that the smth choice was persisted and not just left in
        // the static field.
        AppSettings.load(ctx);
        RenYuanSiLingNote again = openFromSetForm();
        assertTrue(again.smthCb.isChecked());
        assertFalse(again.zpzqCb.isChecked());
    }

    /** One month through ZdyRenYuanDetail: 戊 for 7 days, then the given stem for the rest. */
    void setMonth(ZdyRenYuanSiLing ling, int setViewId, String month, int stemChoice) {
        // The month's set view starts ZdyRenYuanDetail for a result, with the branch character
        // passed in "month_name".
        ling.findViewById(setViewId).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(ling).getNextStartedActivityForResult();
        assertEquals(month, opened.intent.getStringExtra("month_name"));
        ZdyRenYuanDetail detail = Robolectric.buildActivity(ZdyRenYuanDetail.class, opened.intent).setup().get();
        detail.findViewById(R.id.zdyry_detail_ys1_tv).performClick();
        // Position 5 in the first stem dialog is the stem shown as 戊 in the summary asserted
        // later, and position 1 is 甲. With 7 and 23 days, each month covers 30 days.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 5, 5);
        ((EditText) detail.findViewById(R.id.zdyry_detail_days1_et)).setText("7");
        detail.findViewById(R.id.zdyry_detail_ys2_tv).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, stemChoice, stemChoice);
        ((EditText) detail.findViewById(R.id.zdyry_detail_days2_et)).setText("23");
        // Saving finishes the detail with a result. Passing that result to the month list is what
        // updates its summary text.
        detail.findViewById(R.id.zdyry_detail_save_tv).performClick();
        assertTrue(detail.isFinishing());
        shadowOf(ling).receiveResult(opened.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
    }

    @Test
    public void customTableIsSavedShownAndUsed() {
        RenYuanSiLingNote note = openFromSetForm();
        note.findViewById(R.id.ren_yuan_si_ling_note_zdyy_set_tv).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(note).getNextStartedActivityForResult();
        ZdyRenYuanSiLing ling = Robolectric.buildActivity(ZdyRenYuanSiLing.class, opened.intent).setup().get();

        // The ids run in month order from 寅 to 丑, matching the characters of months by index.
        int[] ids = {R.id.zdyry_view_yin_set_tv, R.id.zdyry_view_mao_set_tv, R.id.zdyry_view_chen_set_tv,
                R.id.zdyry_view_si_set_tv, R.id.zdyry_view_wu_set_tv, R.id.zdyry_view_wei_set_tv,
                R.id.zdyry_view_shen_set_tv, R.id.zdyry_view_you_set_tv, R.id.zdyry_view_xu_set_tv,
                R.id.zdyry_view_hai_set_tv, R.id.zdyry_view_zi_set_tv, R.id.zdyry_view_chou_set_tv};
        String months = "寅卯辰巳午未申酉戌亥子丑";
        for (int i = 0; i < 12; i++) {
            setMonth(ling, ids[i], months.substring(i, i + 1), 1);
        }
        // The summary joins each part as stem, days and 日, separated by a full-width comma.
        assertEquals("戊7日，甲23日", ling.yinDetail.getText().toString());
        ling.findViewById(R.id.zdyry_view_confirm_btn_tv).performClick();
        // Once all twelve months are set, confirming saves the table and finishes with result code
        // 32. incompleteCustomTableIsNotSaved shows that a single month is not enough.
        assertTrue(AppSettings.resultSaved);
        assertEquals(32, shadowOf(ling).getResultCode());

        // Handing the result back enables the custom box and lists the table with day counts
        // written as Chinese numerals.
        shadowOf(note).receiveResult(opened.intent, 32, shadowOf(ling).getResultIntent());
        assertTrue(note.zdyyCb.isEnabled());
        assertTrue(note.zdyyTv.getText().toString().startsWith("寅：戊七日，甲二十三日；\n卯："));
        note.findViewById(R.id.ren_yuan_si_ling_note_zdyy_cb).performClick();
        assertEquals("zdyy", AppSettings.renyuan);
        // With the custom table, days 1 to 7 after 立春 give 戊 and day 8 gives 甲, so day 7 is still
        // inside the first span.
        assertEquals("戊", new AlmanacTable().lookupWord(ctx, "立春", 7));
        assertEquals("甲", new AlmanacTable().lookupWord(ctx, "立春", 8));

        // A fresh ZdyRenYuanSiLing shows 丑 with the saved values, and its detail screen opens with
        // the stems and day counts already filled in.
        ZdyRenYuanSiLing reopened = Robolectric.buildActivity(ZdyRenYuanSiLing.class, opened.intent).setup().get();
        assertEquals("戊7日，甲23日", reopened.chouDetail.getText().toString());
        reopened.findViewById(R.id.zdyry_view_chou_set_tv).performClick();
        Intent detailIntent = shadowOf(reopened).getNextStartedActivityForResult().intent;
        ZdyRenYuanDetail detail = Robolectric.buildActivity(ZdyRenYuanDetail.class, detailIntent).setup().get();
        assertEquals("戊", detail.stemViews[0].getText().toString());
        assertEquals("23", detail.dayInputs[1].getText().toString());
    }

    @Test
    public void incompleteCustomTableIsNotSaved() {
        RenYuanSiLingNote note = openFromSetForm();
        note.findViewById(R.id.ren_yuan_si_ling_note_zdyy_set_tv).performClick();
        Intent intent = shadowOf(note).getNextStartedActivityForResult().intent;
        ZdyRenYuanSiLing ling = Robolectric.buildActivity(ZdyRenYuanSiLing.class, intent).setup().get();
        setMonth(ling, R.id.zdyry_view_yin_set_tv, "寅", 1);
        ling.findViewById(R.id.zdyry_view_confirm_btn_tv).performClick();
        // With only 寅 set, confirming keeps the screen open and stores nothing, so the saved
        // custom table string stays empty.
        assertFalse(ling.isFinishing());
        assertEquals("", AppSettings.getRyZdyySets(ctx));
    }

    /** The standard tables the restored lookup gives (days counted from the month's solar term). */
    @Test
    public void standardTablesFollowTheirDayCounts() {
        // The static field is set directly without persisting it, so pickWord reads
        // AppSettings.renyuan. Under zpzq, 立夏 gives 戊 up to day 5 and 庚 from day 6.
        AppSettings.renyuan = "zpzq";
        assertEquals("戊", AlmanacTable.pickWord("立夏", 5));
        assertEquals("庚", AlmanacTable.pickWord("立夏", 6));
        assertEquals("壬", AlmanacTable.pickWord("立秋", 12));
        assertEquals("己", AlmanacTable.pickWord("小寒", 20));
        AppSettings.renyuan = "yhzp";
        assertEquals("己", AlmanacTable.pickWord("立秋", 7));
        assertEquals("戊", AlmanacTable.pickWord("立秋", 8));
        assertEquals("丁", AlmanacTable.pickWord("芒种", 21));
        AppSettings.renyuan = "sftk";
        assertEquals("壬", AlmanacTable.pickWord("立秋", 10));
        assertEquals("甲", AlmanacTable.pickWord("惊蛰", 10));
        assertEquals("乙", AlmanacTable.pickWord("惊蛰", 11));
        // Under sftk, 冬至 day 1 yields an empty string instead of a stem, so callers must handle a
        // result with no stem.
        assertEquals("", AlmanacTable.pickWord("冬至", 1));
    }
}
