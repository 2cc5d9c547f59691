package com.example.mls.mdspaipan.luopan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Xuan Kong flying-star charts, which the compass opens for a mountain and period. */
@RunWith(RobolectricTestRunner.class)
public class FeiXingFormTest {
    /** The stars of one palace (grid position, 巽 离 坤 / 震 中 兑 / 艮 坎 乾): 山, 向, 年. */
    static String palace(FeiXingForm form, int gridId, int position) {
        // getView with no recycled view builds the cell fresh from the adapter, so the stars can
        // be read whether or not the grid has laid out its children.
        GridView grid = (GridView) form.findViewById(gridId);
        View cell = grid.getAdapter().getView(position, null, grid);
        // The result reads "山,向,年", the same order as the expected strings.
        return ((TextView) cell.findViewById(R.id.feixing_zuo_xing_tv)).getText() + ","
                + ((TextView) cell.findViewById(R.id.feixing_xiang_xing_tv)).getText() + ","
                + ((TextView) cell.findViewById(R.id.feixing_year_xing_tv)).getText();
    }

    @Test
    public void chartForMountainPeriodAndYear() {
        // what CompassForm sends for 午山子向 in the default period (CompassFormTest checks it)
        Intent intent = new Intent().putExtra("diyun", 8).putExtra("_zuoshan", "午");
        FeiXingForm form = Robolectric.buildActivity(FeiXingForm.class, intent).setup().get();
        ((Spinner) form.findViewById(R.id.compass_feixing_year_sp)).setSelection(2024 - 1930);
        shadowOf(Looper.getMainLooper()).idle();
        // The charts are read after reset, with the period and the year both already chosen.
        form.findViewById(R.id.compass_feixing_reset_tv).performClick();

        // 八运午山子向 (下卦): 双星到坐, both 8 in 离; 2024's year star 3 puts 7 in 离
        assertEquals("8,8,7", palace(form, R.id.compass_feixing_xia_feixing_pan, 1));
        // Centre cell (position 4) of the 下卦 chart: 山 3, 向 4, and the year star 3 for 2024.
        assertEquals("3,4,3", palace(form, R.id.compass_feixing_xia_feixing_pan, 4));
        // 替卦: 山星 卯's 替星 2 flown backward, 向星 巽's 替星 6 flown forward
        assertEquals("7,1,7", palace(form, R.id.compass_feixing_ti_feixing_pan, 1));
        assertEquals("2,6,3", palace(form, R.id.compass_feixing_ti_feixing_pan, 4));

        // The year checkbox hides the year stars. The cell is rebuilt from the adapter to read
        // that.
        form.findViewById(R.id.compass_feixing_xia_year_cb).performClick();
        GridView grid = (GridView) form.findViewById(R.id.compass_feixing_xia_feixing_pan);
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals(View.INVISIBLE, cell.findViewById(R.id.feixing_year_xing_tv).getVisibility());
    }

    @Test
    public void periodSpinnerChangesTheChart() {
        Intent intent = new Intent().putExtra("diyun", 8).putExtra("_zuoshan", "子");
        FeiXingForm form = Robolectric.buildActivity(FeiXingForm.class, intent).setup().get();
        ((Spinner) form.findViewById(R.id.compass_feixing_yun_sp)).setSelection(8);   // 九运
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.compass_feixing_reset_tv).performClick();
        // 九运子山午向: 山星 5 in the centre goes by 子 (阴), backward; 向星 4 by 巽 (阳), forward
        GridView grid = (GridView) form.findViewById(R.id.compass_feixing_xia_feixing_pan);
        View centre = grid.getAdapter().getView(4, null, grid);
        // In 九运 the centre stars are 5 and 4. The south cell then holds 1 (山, flown backward) and
        // 8 (向, flown forward).
        assertEquals("5", ((TextView) centre.findViewById(R.id.feixing_zuo_xing_tv)).getText().toString());
        assertEquals("4", ((TextView) centre.findViewById(R.id.feixing_xiang_xing_tv)).getText().toString());
        View south = grid.getAdapter().getView(1, null, grid);
        assertEquals("1", ((TextView) south.findViewById(R.id.feixing_zuo_xing_tv)).getText().toString());
        assertEquals("8", ((TextView) south.findViewById(R.id.feixing_xiang_xing_tv)).getText().toString());
    }

    @Test
    public void emptyMountainMeansZi() {
        // An empty _zuoshan does not fail: zuoShan falls back to 子, and zuoShanText follows from
        // it.
        Intent intent = new Intent().putExtra("diyun", 8).putExtra("_zuoshan", "");
        FeiXingForm form = Robolectric.buildActivity(FeiXingForm.class, intent).setup().get();
        assertEquals("子", form.zuoShan);
        assertEquals("午", form.zuoShanText);
    }
}
