/*
 * Drives BzPaiPanForm, the eight-palace 八宅 board, through Robolectric. The first test opens it for
 * a 坎 house as the compass would and checks each palace's relation. It then clicks the facing
 * button, runs the simple compass that starts for a result at a 350° heading, and hands that
 * result back, after which the board is redrawn north-up. The other tests check that the current
 * year is written into its palace in the 五黄 grid, and that picking a different house trigram
 * recomputes the relations. Each step that changes the board is followed by idling the main
 * looper, so posted UI work has run before any text is read.
 */
package com.example.mls.mdspaipan.luopan;

import static com.example.mls.mdspaipan.luopan.CompassFormJgSimpleTest.addOrientationSensor;
import static com.example.mls.mdspaipan.luopan.CompassFormJgSimpleTest.turnTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bazi.BaziChart;

import com.example.mls.mdspaipan.R;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Ba Zhai / 七星 board, which the compass opens for a house trigram. */
@RunWith(RobolectricTestRunner.class)
public class BzPaiPanFormTest {
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void boardForHouseAndMeasuredFacing() {
        // The sensor must exist before the form is built, because turnTo later feeds readings
        // through this same object.
        Sensor sensor = addOrientationSensor();
        // what CompassForm sends for a 坎 house (CompassFormTest checks it)
        Intent intent = new Intent().putExtra("fw", "坎").putExtra("zdy", false);
        BzPaiPanForm form = Robolectric.buildActivity(BzPaiPanForm.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // south at the top: 巽 离 坤 / 震 中 兑 / 艮 坎 乾, each with its relation to the 坎 house
        assertEquals("离", text(form, R.id.bz_paipan_gua1_tv));
        assertEquals("生气", text(form, R.id.bz_paipan_qx_tv0));
        assertEquals("延年", text(form, R.id.bz_paipan_qx_tv1));
        assertEquals("绝命", text(form, R.id.bz_paipan_qx_tv2));
        assertEquals("伏位", text(form, R.id.bz_paipan_qx_tv7));

        // the facing measured by the simple compass: north at the top
        form.findViewById(R.id.bz_paipan_liang_zhixiang_tv).performClick();
        // The click starts the simple compass for a result. Its Intent is taken from the shadow,
        // so the result can be returned to the form by hand.
        ShadowActivity.IntentForResult measure = shadowOf(form).getNextStartedActivityForResult();
        CompassFormJgSimple simple = Robolectric.buildActivity(CompassFormJgSimple.class, measure.intent).setup().get();
        // 350° lies inside 坎's 45° sector around north, so the measured facing is north.
        turnTo(sensor, 350f);
        simple.findViewById(R.id.compass_simpleform_ok_tv).performClick();
        // Activities built separately by Robolectric are not linked, so the result code and Intent
        // that the simple compass set are delivered to the form here.
        shadowOf(form).receiveResult(measure.intent, shadowOf(simple).getResultCode(), shadowOf(simple).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // With north at the top, the top row is 乾 坎 艮 and the bottom row is 坤 离 巽. So 坎 moves to
        // slot 1 and 离 to slot 7, and both keep their 伏位 and 延年 relations.
        assertEquals("坎", text(form, R.id.bz_paipan_gua1_tv));
        assertEquals("伏位", text(form, R.id.bz_paipan_qx_tv1));
        assertEquals("离", text(form, R.id.bz_paipan_gua7_tv));
        assertEquals("延年", text(form, R.id.bz_paipan_qx_tv7));
        assertEquals("正南", text(form, R.id.bz_paipan_qxfw_bottom_tv));
    }

    @Test
    public void wuHuangGridListsThisYearInItsPalace() {
        BzPaiPanForm form = Robolectric.buildActivity(BzPaiPanForm.class, new Intent().putExtra("fw", "离")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The expected palace depends on the clock's current year, so the cell checked changes
        // from year to year.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The test relies on guaNames listing the palaces in the same order as qx_tv0 to qx_tv8. A
        // star name missing from guaNames gives -1, and the array lookup below then throws.
        int palace = Arrays.asList(form.guaNames).indexOf(BaziChart.yearStarName(year));
        LinearLayout wuhuang = (LinearLayout) form.findViewById(R.id.bz_paipan_wuhuang_ll);
        TextView cell = (TextView) wuhuang.findViewById(new int[] {R.id.bz_paipan_qx_tv0, R.id.bz_paipan_qx_tv1,
                R.id.bz_paipan_qx_tv2, R.id.bz_paipan_qx_tv3, R.id.bz_paipan_qx_tv4, R.id.bz_paipan_qx_tv5,
                R.id.bz_paipan_qx_tv6, R.id.bz_paipan_qx_tv7, R.id.bz_paipan_qx_tv8}[palace]);
        assertTrue(cell.getText().toString().contains(String.valueOf(year)));
    }

    @Test
    public void customHouseTrigramChangesTheRelations() {
        BzPaiPanForm form = Robolectric.buildActivity(BzPaiPanForm.class, new Intent().putExtra("fw", "坎")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // This click reveals the row of house trigram choices; the visibility check confirms that
        // before one is picked.
        form.findViewById(R.id.bz_paipan_reset_fufei_tv).performClick();
        assertEquals(android.view.View.VISIBLE, form.findViewById(R.id.bz_paipan_qx_fw_ll1).getVisibility());
        form.findViewById(R.id.bz_paipan_qx_fw_cb1_lab).performClick();      // 离
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // With 离 as the house, 离 itself in slot 1 is 伏位 and 坎 in slot 7 is 延年.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("伏位", text(form, R.id.bz_paipan_qx_tv1));
        assertEquals("延年", text(form, R.id.bz_paipan_qx_tv7));
    }
}
