package com.example.mls.mdspaipan.qm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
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
public class QmActivityTest {

    /**
     * Fails with a ClassCastException if the id is not a TextView.
     */
    private static String text(QmActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * From the BaZi chart of 2024-12-26 04:00 (甲辰 丙子 甲子 丙寅, lunar 11-26, after 冬至), 阴盘:
     * 辰5 + 11 + 26 + 寅3 = 45, 阳遁9局: 戊 in 离, 旬首 甲子戊 there gives 值符 天英, 值使 景门.
     */
    @Test
    public void castsTheChartOfTheBaziTime() {
        // AdConfig holds the BaZi time in static fields, so each test sets all seven itself rather
        // than relying on what an earlier test left.
        AdConfig.yearGanZhi = "甲辰";
        AdConfig.monthGanZhi = "丙子";
        AdConfig.dayGanZhi = "甲子";
        AdConfig.hourGanZhi = "丙寅";
        AdConfig.lunarYear = 2024;
        AdConfig.lunarMonth = 11;
        AdConfig.lunarDay = 26;
        // The extras mark the chart as opened from a BaZi chart with 冬至 as the term before it.
        // That term is what gives the "冬至 阳遁" title checked below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QmActivity.class)
                .putExtra("from_bz", true).putExtra("beforeqi", "冬至");
        // setup() runs create, start and resume, so the chart is filled in before the asserts read
        // it.
        QmActivity a = Robolectric.buildActivity(QmActivity.class, intent).setup().get();
        assertEquals("天英", text(a, R.id.qm_zhifu_tv));
        assertEquals("景门", text(a, R.id.qm_zhishi_tv));
        assertEquals("甲子戊", text(a, R.id.qm_xunshou_tv));
        assertEquals("戊", text(a, R.id.qm_dp_tv2));
        assertEquals("冬至 阳遁", text(a, R.id.qm_ju_biforeqi_tv));
    }

    /**
     * The first-commit app.ui.settings listeners drive the chart: the 长生 box shows the 长生 marks
     * and shortens palace 3's door to one character (gone again when unchecked), the settings
     * entry opens QmSetActivity, and back and 八字 (opened from a BaZi chart) close the screen.
     */
    @Test
    public void presentListenersDriveTheChart() {
        AdConfig.yearGanZhi = "甲辰";
        AdConfig.monthGanZhi = "丙子";
        AdConfig.dayGanZhi = "甲子";
        AdConfig.hourGanZhi = "丙寅";
        AdConfig.lunarYear = 2024;
        AdConfig.lunarMonth = 11;
        AdConfig.lunarDay = 26;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QmActivity.class)
                .putExtra("from_bz", true).putExtra("beforeqi", "冬至");
        QmActivity a = Robolectric.buildActivity(QmActivity.class, intent).setup().get();
        // The door is read before the box is ticked so the unticked text can be compared with it
        // afterwards. substring(0, 1) needs palace 3 to show a non-empty door.
        String door = text(a, R.id.qm_bamen_tv3);
        ((CheckBox) a.findViewById(R.id.qm_waipan_zhangsheng_show_cb)).setChecked(true);
        assertEquals(View.VISIBLE, a.findViewById(R.id.qm_tg1_zs1).getVisibility());
        assertEquals(door.substring(0, 1), text(a, R.id.qm_bamen_tv3));
        ((CheckBox) a.findViewById(R.id.qm_waipan_zhangsheng_show_cb)).setChecked(false);
        assertEquals(View.GONE, a.findViewById(R.id.qm_tg1_zs1).getVisibility());
        assertEquals(door, text(a, R.id.qm_bamen_tv3));

        // getNextStartedActivity also removes the intent it returns, so later checks see only
        // later starts.
        a.findViewById(R.id.qm_yingan_set_tv).performClick();
        assertEquals(QmSetActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // 八字 only finishes the screen. The screen was opened with from_bz true.
        a.findViewById(R.id.qm_showbz_tv).performClick();
        assertTrue(a.isFinishing());

        // A fresh activity is needed because a is already finishing. The same intent opens it the
        // same way.
        QmActivity b = Robolectric.buildActivity(QmActivity.class, intent).setup().get();
        b.findViewById(R.id.activity_qm_title_back_iv).performClick();
        assertTrue(b.isFinishing());
    }

    /** The main screen's 奇门 entry opens the chart. */
    @Test
    public void mainScreenOpensTheChart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.openModeTwo(main);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(QmActivity.class.getName(), next.getComponent().getClassName());
    }
}
