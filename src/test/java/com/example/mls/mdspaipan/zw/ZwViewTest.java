/*
 * Exercises ZwView, the 紫微 chart screen. open() fixes the birth through ZwChartTest.chosenBirth
 * and starts the screen with from_bz and a bz_luck text. It then joins the refresh thread and
 * drains the main looper, so the chart is complete before any assertion. cellText picks a palace
 * cell by its earthly branch. The tests cover the chart handed on from a BaZi chart, the 四化
 * arrows, the 大限 and 流年 labels, re-charting after a settings change, the note editor's collect
 * prompt and the button back to the BaZi chart.
 */
package com.example.mls.mdspaipan.zw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.almanac.ZwChartTest;
import app.hints.AppConfig;
import app.almanac.ZwPreferences;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Us.EditableUserNote;
import com.example.mls.mdspaipan.pp.BzShowForm;
import com.example.mls.mdspaipan.pp.BzShowFormTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ZwViewTest {
    /** Opens the chart as BzShowForm does and waits for its refresh thread. */
    public static ZwView open() throws InterruptedException {
        ZwChartTest.chosenBirth();
        Intent intent = new Intent().putExtra("from_bz", true).putExtra("bz_luck", "3\n辛 壬\n巳 午");
        ZwView view = Robolectric.buildActivity(ZwView.class, intent).setup().get();
        // The thread is joined before the looper is idled, so any work it queued for the main
        // thread is already there to be run.
        view.refreshThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    public static String cellText(ZwView view, String branch, int id) {
        // The branch's position in 子丑寅卯辰巳午未申酉戌亥 is the cell index, so 子 gives 0 and 戌 gives 10; a
        // branch outside that string gives -1 and fails the array access.
        return ((TextView) view.cells["子丑寅卯辰巳午未申酉戌亥".indexOf(branch)].findViewById(id)).getText().toString();
    }

    @Test
    public void chartShowsMingGongBureauAndZiwei() throws Exception {
        // the chosen birth, charted and handed on by the BaZi chart's 紫微 button
        BzShowForm form = BzShowFormTest.openChart(1990, 5, 20, 10, 30, false);
        form.findViewById(R.id.bz_show_form_bz_ziwei_btn_tv).performClick();
        // The screen is built from the intent BzShowForm started, so it gets that form's extras
        // instead of the ones open() supplies.
        ZwView view = Robolectric.buildActivity(ZwView.class, shadowOf(form).getNextStartedActivity()).setup().get();
        view.refreshThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("命宫", cellText(view, "子", R.id.zw_cell_name_tv));
        assertEquals("戊子", cellText(view, "子", R.id.zw_cell_gz_tv));
        assertTrue(((TextView) view.findViewById(R.id.zw_view_center_tv)).getText().toString().contains("五行局: 火六局"));
        assertTrue(cellText(view, "戌", R.id.zw_cell_major_tv).startsWith("紫微"));
        // the top-left palace holder is 巳's; tapping it draws its 三方四正
        ((android.view.ViewGroup) view.findViewById(R.id.zw_view_gong_si_fl)).getChildAt(0).performClick();
        assertEquals("巳", view.sanFangShape.branch);
    }

    @Test
    public void flyingTransformsAndFlowYearNames() throws Exception {
        ZwView view = open();
        view.findViewById(R.id.zw_view_sihua_cb).performClick();
        // 命宫 戊子: 戊 化忌 天机, in 酉
        assertEquals(View.VISIBLE, view.cells[9].findViewById(R.id.zw_cell_arrow_ji_av).getVisibility());
        view.findViewById(R.id.zw_view_sihua_cb).performClick();
        assertEquals(View.GONE, view.cells[9].findViewById(R.id.zw_cell_arrow_ji_av).getVisibility());
        // the second 大限 (16-25, 丑), its first year: age 16 is 乙酉 (2005)
        view.limitGrid.performItemClick(null, 1, 1);
        assertEquals("大命", cellText(view, "丑", R.id.zw_cell_limit_tv));
        view.yearGrid.performItemClick(null, 0, 0);
        assertEquals("大命 年官", cellText(view, "丑", R.id.zw_cell_limit_tv));
        assertEquals("大财 年命", cellText(view, "酉", R.id.zw_cell_limit_tv));
    }

    @Test
    public void changedSettingRechartsAfterConfirm() throws Exception {
        ZwView view = open();
        view.findViewById(R.id.zw_view_set_tv).performClick();
        Intent set = shadowOf(view).getNextStartedActivity();
        ZwSetNote note = Robolectric.buildActivity(ZwSetNote.class, set).setup().get();
        note.findViewById(R.id.zwset_view_jqi_rb).performClick();
        assertEquals("jq_pp", ZwPreferences.loadPpSetting(note));
        // onResume is called directly to return to the chart after the setting changed, and the
        // confirm dialog it raises is then the latest dialog.
        view.onResume();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming and then idling the looper destroys this screen, and a new open() charts
        // again with the stored setting.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.isDestroyed());
        // charted again by 节气: 巳 month, day 15 after 立夏 → 紫微 in 丑
        assertEquals("丑", open().chart.ziweiBranch);
    }

    /** 更多 → 备注 opens the note editor, whose collect icon offers to save the chart. */
    @Test
    public void noteOffersToCollectTheChart() throws Exception {
        AppConfig.noteEditMode = 0; // as on a fresh start
        ZwView view = open();
        view.findViewById(R.id.zw_view_more_tv).performClick();
        // The 备注 entry sits in the popup that 更多 opens, so it is found through popupWindow's
        // content view.
        view.popupWindow.getContentView().findViewById(R.id.pp_bottom_note_edit_tv).performClick();
        Intent edit = shadowOf(view).getNextStartedActivity();
        EditableUserNote note = Robolectric.buildActivity(EditableUserNote.class, edit).setup().get();
        note.collectIv.performClick();
        assertEquals("网络收藏本案例", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void backToBaziFinishesWhenOpenedFromIt() throws Exception {
        ZwView view = open();
        view.findViewById(R.id.zw_view_bz_tv).performClick();
        // open() passes from_bz as true, and in that case the BaZi button finishes the screen.
        assertTrue(view.isFinishing());
    }
}
