/*
 * Checks that ZwSetNote's radio buttons keep their choices through ZwPreferences. A second
 * instance of the screen shows the chosen options, and the two colour buttons exclude each other,
 * their state read back as a boolean.
 */
package com.example.mls.mdspaipan.zw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import app.almanac.ZwPreferences;

import com.example.mls.mdspaipan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZwSetNoteTest {
    @Test
    public void solarTermOptionIsKept() {
        ZwSetNote set = Robolectric.buildActivity(ZwSetNote.class).setup().get();
        // On fresh preferences zwset_view_nl_rb is the checked option.
        assertTrue(((RadioButton) set.findViewById(R.id.zwset_view_nl_rb)).isChecked());
        set.findViewById(R.id.zwset_view_jqi_rb).performClick();
        set.findViewById(R.id.zwset_view_run_half_rb).performClick();
        set.findViewById(R.id.zwset_view_title_back_iv).performClick();
        assertTrue(set.isFinishing());

        // A second instance reads the stored choices back, so they must be saved by the time the
        // back icon finishes the first.
        ZwSetNote again = Robolectric.buildActivity(ZwSetNote.class).setup().get();
        assertTrue(((RadioButton) again.findViewById(R.id.zwset_view_jqi_rb)).isChecked());
        assertFalse(((RadioButton) again.findViewById(R.id.zwset_view_nl_rb)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.zwset_view_run_half_rb)).isChecked());
        // Choosing zwset_view_jqi_rb makes loadPpSetting return "jq_pp".
        assertEquals("jq_pp", ZwPreferences.loadPpSetting(again));
    }

    @Test
    public void colourButtonStaysCheckedWhenTapped() {
        ZwSetNote set = Robolectric.buildActivity(ZwSetNote.class).setup().get();
        RadioButton wx = (RadioButton) set.findViewById(R.id.zwset_view_wxcolor_rb);
        RadioButton zhuci = (RadioButton) set.findViewById(R.id.zwset_view_zhuci_rb);
        // loadColorSetting reads true after wx is tapped and false after zhuci is tapped, and each
        // tap unchecks the other button.
        wx.performClick();
        assertTrue(wx.isChecked());
        assertFalse(zhuci.isChecked());
        assertTrue(ZwPreferences.loadColorSetting(set));
        zhuci.performClick();
        assertTrue(zhuci.isChecked());
        assertFalse(wx.isChecked());
        assertFalse(ZwPreferences.loadColorSetting(set));
    }
}
