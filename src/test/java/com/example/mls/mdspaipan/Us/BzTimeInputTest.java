/*
 * Drives BzTimeInput under Robolectric by picking each date and time field from its list dialog,
 * then checks three things. OK starts BzPPShow for a result, and the eight pillar texts BzPPShow
 * shows join into the expected string. BzPPShow's OK result, passed back through onActivityResult,
 * makes BzTimeInput finish with result 32 and carry BzPPShow's summary as the extra bz_str. The
 * static pick helper is the only way the fields are set.
 */
package com.example.mls.mdspaipan.Us;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** 附八字: a birth time entered on BzTimeInput is shown by BzPPShow, and OK hands the chart back. */
@RunWith(RobolectricTestRunner.class)
public class BzTimeInputTest {

    /**
     * Opens a field's chooser and selects a row by position, using the row index as the item id
     * too. The main looper is idled after the field click so getLatestDialog returns the dialog
     * that click showed, and again after the item click so the choice reaches the field.
     */
    static void pick(TextView field, int row) {
        field.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.lv_time_list);
        list.performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aChartIsAttached() {
        BzTimeInput input = Robolectric.buildActivity(BzTimeInput.class).setup().get();
        // The row is computed as 2030 - 2000, i.e. row 30, which picks 2030 when the year list
        // starts at 2000; row 0 for month and day picks the first entry, and row 12 picks the
        // thirteenth hour.
        pick(input.yearText, 2030 - 2000);
        pick(input.monthText, 0);
        pick(input.dayText, 0);
        pick(input.hourText, 12);
        pick(input.minuteText, 0);
        input.okText.performClick();

        // OK must have started BzPPShow through startActivityForResult; that recorded intent is
        // then used to build BzPPShow itself.
        Intent opened = shadowOf(input).getNextStartedActivityForResult().intent;
        assertEquals(BzPPShow.class.getName(), opened.getComponent().getClassName());
        BzPPShow show = Robolectric.buildActivity(BzPPShow.class, opened).setup().get();
        // Appends the stem and branch texts in year, month, day, hour order, so a single
        // assertEquals covers all eight cells.
        String pillars = "";
        for (int id : new int[] {R.id.bz_show_form_bz_yeargan_tv, R.id.bz_show_form_bz_yearzhi_tv,
                R.id.bz_show_form_bz_monthgan_tv, R.id.bz_show_form_bz_monthzhi_tv,
                R.id.bz_show_form_bz_daygan_tv, R.id.bz_show_form_bz_dayzhi_tv,
                R.id.bz_show_form_bz_timegan_tv, R.id.bz_show_form_bz_timezhi_tv}) {
            pillars += ((TextView) show.findViewById(id)).getText();
        }
        assertEquals("己卯丙子戊午戊午", pillars);

        show.findViewById(R.id.bz_pp_show_title_ok_iv).performClick();
        assertEquals(2, shadowOf(show).getResultCode());
        // The result is handed over by hand with request code 88 and result code 2, because the
        // two activities were built separately; BzTimeInput must then set result 32 and pass the
        // summary string on.
        input.onActivityResult(88, 2, shadowOf(show).getResultIntent());
        assertEquals(32, shadowOf(input).getResultCode());
        assertEquals(show.resultPanel.buildSummary(), shadowOf(input).getResultIntent().getStringExtra("bz_str"));
    }
}
