/*
 * Drives MainActivity and AboutMls under Robolectric. It checks which screen each control opens by
 * comparing class names of the next started activity. It also checks the static AdConfig fields
 * and the bzotherset preference that the main screen's controls write.
 */
package com.example.mls.mdspaipan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import app.ui.handlers.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenusTest {
    /**
     * Takes the next started intent out of the activity's queue, so successive calls see
     * successive starts. It throws NullPointerException if nothing was started, so it is used only
     * where a start is expected.
     */
    public static String opened(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mainScreenOpensReverseSearchSelfMenuAndPopup() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_mode_three_ll).performClick();
        // The expected names are MainActivity's own constants, not literals.
        assertEquals(MainActivity.REVERSE_SEARCH, opened(main));
        main.findViewById(R.id.main_mode_five_ll).performClick();
        assertEquals(MainActivity.SELF_MENU, opened(main));
        main.findViewById(R.id.main_menu_tv).performClick();
        assertEquals(MainActivity.POP_MENU, opened(main));
    }

    /** 输入年份 ticked: the chart takes the typed year; a year that is not a number opens no chart. */
    @Test
    public void typedYearOpensItsChart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_manual_cb).performClick();
        ((EditText) main.findViewById(R.id.main_manual_et)).setText("1995");
        main.findViewById(R.id.main_paipan_btn).performClick();
        assertEquals("com.example.mls.mdspaipan.pp.BzShowForm", opened(main));
        // The typed year is stored in the static AdConfig.birthYear, which later tests in the JVM
        // also see.
        assertEquals(1995, AdConfig.birthYear);
        ((EditText) main.findViewById(R.id.main_manual_et)).setText("");
        main.findViewById(R.id.main_paipan_btn).performClick();
        // The earlier intent was already taken by opened, so a null here means the empty field
        // started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** A flow-day chart needs the luck pillars, so that switch turns the luck on. */
    @Test
    public void flowDaySwitchTurnsLuckOn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CheckBox) main.findViewById(R.id.main_flow_day_cb)).setChecked(true);
        assertTrue(AdConfig.showFlowDay);
        assertTrue(AdConfig.showLuck);
    }

    @Test
    public void luckPickerWithSmallLuckKeepsBoth() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_luck_pick_tv).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Runs anything the neutral button posted to the main thread before the checks read the
        // results.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(AdConfig.showLuck);
        // The default false makes this fail unless the neutral button stored smallshowset as true.
        assertTrue(main.getSharedPreferences("bzotherset", 0).getBoolean("smallshowset", false));
    }

    @Test
    public void aboutOpensTermsAndPrivacy() {
        AboutMls about = Robolectric.buildActivity(AboutMls.class).setup().get();
        about.findViewById(R.id.about_view_fw_tv).performClick();
        // Both screens are compared by full class name, built from the class objects.
        assertEquals(TkNote.class.getName(), opened(about));
        about.findViewById(R.id.about_view_p_tv).performClick();
        assertEquals(PrivateNoteForm.class.getName(), opened(about));
    }
}
