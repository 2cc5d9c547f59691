/*
 * Checks ChartHelper's note popup for a collected FortuneProfile, shown over a bare Robolectric
 * activity. The popup shows the record's name and profession as labelled lines. Tapping its edit
 * text closes the popup and passes the click on to the listener the caller gave.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.ui.handlers.FortuneProfile;

import com.example.mls.mdspaipan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The collected record's note popup, as BzShowForm.loadContent and QmActivity.showCollectDialog show it. */
@RunWith(RobolectricTestRunner.class)
public class ChartPopupsTest {
    @Test
    public void notePopupShowsTheRecordAndHandsEditToTheCaller() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setContentView(new TextView(host));
        ArrayList<Integer> clicked = new ArrayList<Integer>();
        // Records the id of each view it receives, so the test can tell which control the popup
        // forwarded.
        View.OnClickListener listener = v -> clicked.add(v.getId());

        FortuneProfile record = new FortuneProfile();
        record.name = "张三";
        record.profession = "教师";
        ChartHelper note = new ChartHelper(host, listener, record);
        note.show();
        assertTrue(note.popupWindow.isShowing());
        assertEquals("姓名：张三\n职业：教师", ((TextView) note.contentView.findViewById(R.id.chart_note_bottom_note_tv)).getText().toString());
        note.contentView.findViewById(R.id.pp_bottom_note_edit_tv).performClick();
        // The popup is closed by the edit tap itself, and the caller's listener still receives
        // that view.
        assertFalse(note.popupWindow.isShowing());
        assertEquals(R.id.pp_bottom_note_edit_tv, (int) clicked.get(0));
    }
}
