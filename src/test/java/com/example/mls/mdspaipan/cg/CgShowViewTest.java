package com.example.mls.mdspaipan.cg;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.ui.handlers.AdConfig;

import com.example.mls.mdspaipan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 称骨 for the chart on screen (BzShowForm and AnalysizeTimeNote open it). */
@RunWith(RobolectricTestRunner.class)
public class CgShowViewTest {
    @Test
    public void weighsYearMonthDayAndHour() {
        AdConfig.hourUnknown = false;
        AdConfig.yearGanZhi = "甲子";
        AdConfig.lunarMonth = 1;
        AdConfig.lunarDay = 9;
        AdConfig.hourGanZhi = "壬辰";
        CgShowView view = Robolectric.buildActivity(CgShowView.class).setup().get();
        // 甲子 一两二钱, 正月 六钱, 初九 八钱, 辰时 九钱
        assertEquals(12 + 6 + 8 + 9, view.total);
        assertEquals("共: 三两五钱", ((TextView) view.findViewById(R.id.cg_show_all_tv)).getText().toString());
    }
}
