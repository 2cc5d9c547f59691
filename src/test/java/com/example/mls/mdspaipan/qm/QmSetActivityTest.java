/*
 * Checks that tapping the 阳盘 radio button in QmSetActivity is stored where
 * PaipanSettings.loadSettings reads it. The same four pillars are cast before and after the click,
 * and the test compares the bureau number, head and 值符.
 */
package com.example.mls.mdspaipan.qm;

import static org.junit.Assert.assertEquals;

import app.paipan.impl.core.qimen.QimenChart;
import app.ui.settings.PaipanSettings;

import com.example.mls.mdspaipan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QmSetActivityTest {

    // 2024-12-26 04:00: 甲辰 丙子 甲子 丙寅, lunar 11-26, after 冬至
    private static QimenChart cast(PaipanSettings s) {
        // The pillars, lunar date and solar term are fixed, so only the settings fields passed
        // from s can make two casts differ.
        return new QimenChart("甲辰", "丙子", "甲子", "丙寅", 2024, 11, 26, QimenChart.juTextOf("冬至"), "冬至",
                s.paipanType, s.yinganType, s.yinganTypeFy, s.yinganTypeFyjg, s.jianyueType, 0);
    }

    /** 阴盘 (the default) counts 辰5 + 11 + 26 + 寅3 = 45: 阳遁9局; choosing 阳盘 gives 冬至上元 阳遁1局. */
    @Test
    public void choosingThePlateTypeChangesTheChart() {
        QmSetActivity set = Robolectric.buildActivity(QmSetActivity.class).setup().get();
        PaipanSettings before = new PaipanSettings(set);
        before.loadSettings();
        assertEquals(9, cast(before).juNumber);

        set.findViewById(R.id.qm_pp_type_yang_rb).performClick();
        // A new PaipanSettings is loaded after the click instead of reusing before, whose fields
        // still hold what was read earlier.
        PaipanSettings after = new PaipanSettings(set);
        after.loadSettings();
        QimenChart chart = cast(after);
        assertEquals(1, chart.juNumber);
        assertEquals("冬至上元", chart.juHead);
        assertEquals("天蓬", chart.zhifu);
    }
}
