/*
 * Opens a chart for a birth on 10 February 1985 at 14:05 and takes the 称骨 entry from the chart's
 * share popup. It then follows the Intent that entry starts into CgShowView and checks the lunar
 * date line and the summed bone weight. The activity is built from that same Intent, so it sees
 * whatever the chart put in it.
 */
package com.example.mls.mdspaipan.cg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import app.hints.MembershipManager;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.pp.BzShowForm;
import com.example.mls.mdspaipan.pp.BzShowFormTest;
import com.example.mls.mdspaipan.pp.ChartJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 称骨 for the chart on screen (BzShowForm and AnalysizeTimeNote open it). */
@RunWith(RobolectricTestRunner.class)
public class CgShowViewTest {
    @Test
    public void weighsTheLunarYearMonthDayAndHour() throws Exception {
        // The member state is a shared static, so it is fixed before the chart opens; otherwise a
        // value left by an earlier test could change this run.
        MembershipManager.memberState = 3;
        // 1985-02-10 is 农历 1984 腊月廿一, after 立春 1985 but still in the lunar year 甲子
        BzShowForm chart = BzShowFormTest.openChart(1985, 2, 10, 14, 5, false);
        ChartJobsTest.more(chart, R.id.pp_cg_btn_ll);
        // The first child of the 称骨 row in the popup is its label.
        TextView label = (TextView) ((ViewGroup) chart.sharePopup.contentView.findViewById(R.id.pp_cg_btn_ll)).getChildAt(0);
        assertEquals("称骨", label.getText().toString());
        Intent cg = shadowOf(chart).getNextStartedActivity();
        assertEquals(CgShowView.class.getName(), cg.getComponent().getClassName());
        CgShowView view = Robolectric.buildActivity(CgShowView.class, cg).setup().get();
        // 14:05 falls in 未时 (13:00 to 15:00). The four weights below sum to 1.2 + 0.5 + 1.0 + 0.8
        // = 3.5 两, which is shown as 三两五钱.
        assertEquals(" 甲子年 农历12月21日 癸未时", ((TextView) view.findViewById(R.id.cg_show_bz_tv)).getText().toString());
        // 甲子 一两二钱, 腊月 五钱, 廿一 一两, 未时 八钱
        assertEquals("共: 三两五钱", ((TextView) view.findViewById(R.id.cg_show_all_tv)).getText().toString());
    }
}
