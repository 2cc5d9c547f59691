/*
 * Robolectric tests that open three of the chart's side screens with the state each one reads:
 * static fields on AdConfig and FortuneNotes, or an intent extra. The tests then check the
 * TextViews those screens fill. The pillars helper writes the four ganzhi fields that ZuiChanForm
 * and LuMaForm read, so it runs before the activity is built. LuMaForm's note link writes a key
 * into FortuneNotes.description and starts NoteForm. NoteForm reads its text from that same field,
 * as the first test shows.
 */
package com.example.mls.mdspaipan.pp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.hints.FortuneNotes;
import app.ui.handlers.AdConfig;

import com.example.mls.mdspaipan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chart's side screens, started the way BzShowForm starts them. */
@RunWith(RobolectricTestRunner.class)
public class ChartSideScreensTest {
    /**
     * Each test calls this before buildActivity, so the values are in place when the form runs
     * setup().
     */
    static void pillars(String y, String m, String d, String h) {
        AdConfig.yearGanZhi = y;
        AdConfig.monthGanZhi = m;
        AdConfig.dayGanZhi = d;
        AdConfig.hourGanZhi = h;
    }

    /**
     * Casts to TextView, so it is only used with ids of text views.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void noteFormShowsTheTextForItsKey() {
        // NoteForm takes its key from this static field, not from an intent, so the field must be
        // set before setup().
        FortuneNotes.description = "luma";
        NoteForm a = Robolectric.buildActivity(NoteForm.class).setup().get();
        assertEquals("禄马", text(a, R.id.note_form_title_title_iv));
        assertTrue(text(a, R.id.note_form_note_tv).contains("甲己五岁起壬申"));
    }

    @Test
    public void zuiChanShowsTheWordsAndThePillars() {
        pillars("庚午", "辛巳", "壬子", "丙午");
        // The "zuichan" extra is shown as given, and the four pillars are joined with two spaces,
        // as the next two assertions check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZuiChanForm.class).putExtra("zuichan", "追魂：未申");
        ZuiChanForm a = Robolectric.buildActivity(ZuiChanForm.class, intent).setup().get();
        assertEquals("追魂：未申", text(a, R.id.zuichan_form_str_tv));
        assertEquals("庚午  辛巳  壬子  丙午", text(a, R.id.zuichan_bz_tv));
        assertTrue(text(a, R.id.zuichan_form_note_tv).startsWith("‘追魂铲度’"));
        a.findViewById(R.id.zuichan_form_title_back_iv).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void luMaListsLuAndMaByAge() {
        pillars("庚午", "辛巳", "甲子", "甲子");
        // The age rows derive their year from this value: 虚岁5 becomes 1994 (1990 + 5 - 1), and 虚岁8
        // becomes 1997.
        AdConfig.lunarYear = 1990;
        LuMaForm a = Robolectric.buildActivity(LuMaForm.class).setup().get();
        String rows = text(a, R.id.lu_ma_form_list_tv);
        // 甲 starts at 虚岁5 on 壬申: 禄 forward, 马 backward; at 8 乙亥/己巳 are 天克地冲.
        assertTrue(rows.contains("虚岁5 (1994)  禄 壬申  马 壬申\n"));
        assertTrue(rows.contains("虚岁8 (1997)  禄 乙亥  马 己巳  马倒禄斜\n"));
        // The note link must set the key before starting NoteForm; only the class name of the
        // started activity is checked.
        a.findViewById(R.id.lu_ma_form_note_tv).performClick();
        assertEquals("luma", FortuneNotes.description);
        assertEquals(NoteForm.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
