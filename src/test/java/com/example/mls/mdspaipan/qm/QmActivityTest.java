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
public class QmActivityTest {

    private static String text(QmActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * From the BaZi chart of 2024-12-26 04:00 (甲辰 丙子 甲子 丙寅, lunar 11-26, after 冬至), 阴盘:
     * 辰5 + 11 + 26 + 寅3 = 45, 阳遁9局: 戊 in 离, 旬首 甲子戊 there gives 值符 天英, 值使 景门.
     */
    @Test
    public void castsTheChartOfTheBaziTime() {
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
        assertEquals("天英", text(a, R.id.qm_zhifu_tv));
        assertEquals("景门", text(a, R.id.qm_zhishi_tv));
        assertEquals("甲子戊", text(a, R.id.qm_xunshou_tv));
        assertEquals("戊", text(a, R.id.qm_dp_tv2));
        assertEquals("冬至 阳遁", text(a, R.id.qm_ju_biforeqi_tv));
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
