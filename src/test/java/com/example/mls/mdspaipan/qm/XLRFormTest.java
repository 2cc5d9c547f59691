package com.example.mls.mdspaipan.qm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.ui.handlers.AdConfig;

import com.example.mls.mdspaipan.MainActivity;
import com.example.mls.mdspaipan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XLRFormTest {

    private static String text(XLRForm form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /**
     * 2024-12-26 04:00 (lunar 十一月廿六, 寅时) with the number 123: the month palace counts 11 from
     * 大安 (小吉), the first digit gives the day palace (大安), the second digit the hour (丑) counted
     * on from the day palace (留连), the third the door (3: 伤门) laid from the day palace.
     */
    @Test
    public void castsTheBoardForANumber() {
        // All four time options are set, because they are static and another test may have changed
        // them. Solar input with no real-time or daylight shift keeps 04:00 as given, which is 寅时
        // (03:00 to 05:00).
        AdConfig.solarInput = true;
        AdConfig.hourUnknown = false;
        AdConfig.useRealtime = false;
        AdConfig.daylightSaving = false;
        AdConfig.birthYear = 2024;
        AdConfig.birthMonth = 12;
        AdConfig.birthDay = 26;
        AdConfig.birthHour = 4;
        AdConfig.birthMinute = 0;
        // Each digit of 123 is used on its own: 1 for the day palace, 2 for the hour, 3 for the
        // door.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XLRForm.class).putExtra("num", 123);
        XLRForm form = Robolectric.buildActivity(XLRForm.class, intent).setup().get();
        assertEquals("小吉", text(form, R.id.activity_xlr_yueke_tv));
        assertEquals("大安", text(form, R.id.activity_xlr_rike_tv));
        assertEquals("留连", text(form, R.id.activity_xlr_timeke_tv));
        assertEquals("伤门", text(form, R.id.xlr_grid_bamen_tv1));
        assertEquals("杜门", text(form, R.id.xlr_grid_bamen_tv2));
        assertEquals("青龙", text(form, R.id.xlr_grid_liushen_tv1));
        // The four pillars are joined by two spaces each.
        assertEquals("甲辰  丙子  甲子  丙寅", text(form, R.id.activity_xlr_bz_tv));
    }

    /** The main screen's 小六壬 entry opens the board. */
    @Test
    public void mainScreenOpensTheBoard() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tool_xlr_tv).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(XLRForm.class.getName(), next.getComponent().getClassName());
    }
}
