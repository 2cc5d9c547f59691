/*
 * One test computes a real chart with LunarCalendar for 1990-05-20 12:00, which is expected to
 * leave 庚午 as AdConfig's year pillar. It then opens QuerySsForm with the 命宫 in the "mg" extra and
 * reads the 神煞 names each pillar's GridView shows. The last step checks that the note link stores
 * the key "shensha_set" in FortuneNotes.description and starts NoteForm.
 */
package com.example.mls.mdspaipan.pp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.hints.FortuneNotes;
import app.ui.handlers.AdConfig;
import app.ui.listeners.LunarCalendar;

import com.example.mls.mdspaipan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The 神煞 query, opened from a computed chart with the 命宫 in "mg" as BzShowForm opens it. */
@RunWith(RobolectricTestRunner.class)
public class QuerySsFormTest {
    static String names(QuerySsForm form, int grid) {
        ListAdapter adapter = ((GridView) form.findViewById(grid)).getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each item view is built with no convertView and no parent, and is cast to TextView.
            // The names are joined with a trailing space, so contains() checks work on whole
            // names.
            sb.append(((TextView) adapter.getView(i, null, null)).getText()).append(' ');
        }
        return sb.toString();
    }

    @Test
    public void listsTheChartsShenShaPerPillar() {
        // The sex is passed to the engine through the constructor's last argument.
        AdConfig.sex = 1;
        assertTrue(new LunarCalendar(1990, 5, 20, 12, 0, AdConfig.sex).computeDetails());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuerySsForm.class).putExtra("mg", "丁亥");
        QuerySsForm form = Robolectric.buildActivity(QuerySsForm.class, intent).setup().get();
        assertEquals("庚午", AdConfig.yearGanZhi);
        String bz = ((TextView) form.findViewById(R.id.query_ss_view_bz_tv)).getText().toString();
        // The pillar line lists the year, month, day and hour stems separated by two spaces; 乙 is
        // the day stem the 神煞 rules below depend on.
        assertTrue(bz, bz.startsWith("庚  辛  乙  壬"));
        // 乙 day: 文昌 in 午, the year and hour branches; 巳酉丑 day: 桃花 in 午.
        String year = names(form, R.id.query_ss_view_year_ss_gv);
        assertTrue(year, year.contains("文昌贵人") && year.contains("桃花"));
        assertTrue(names(form, R.id.query_ss_view_time_ss_gv).contains("文昌贵人"));

        form.findViewById(R.id.query_ss_view_note_tv).performClick();
        assertEquals(NoteForm.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertEquals("shensha_set", FortuneNotes.description);
    }
}
