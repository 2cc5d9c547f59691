/*
 * Exercises CompassForm, opened from MainActivity's tool row, with an orientation sensor added by
 * addOrientationSensor whose heading turnTo sets. The tests check four things. The 山/向 text and
 * dial angle follow the heading until the lock is pressed. The sitting/facing spinner swaps which
 * sector is named the mountain. The 命卦 and 八宅 tools compute from their inputs. The two launch
 * buttons pass the measured mountain, the period and the house trigram in their Intents.
 * openCompass is public and starts the compass the way a user does.
 */
package com.example.mls.mdspaipan.luopan;

import static com.example.mls.mdspaipan.luopan.CompassFormJgSimpleTest.addOrientationSensor;
import static com.example.mls.mdspaipan.luopan.CompassFormJgSimpleTest.turnTo;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.mls.mdspaipan.MainActivity;
import com.example.mls.mdspaipan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The compass (罗盘), opened from the main screen's tool row. */
@RunWith(RobolectricTestRunner.class)
public class CompassFormTest {
    /** Opens the compass from the main screen, with the orientation sensor added first. */
    public static CompassForm openCompass(Sensor sensor) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The compass is reached the way a user reaches it: the tool-row click, then the Intent
        // that MainActivity started.
        main.findViewById(R.id.main_tool_compass_tv).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CompassForm.class.getName(), intent.getComponent().getClassName());
        CompassForm form = Robolectric.buildActivity(CompassForm.class, intent).setup().get();
        // Idling runs the work the form posted during setup before any test feeds it readings.
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    static String text(CompassForm form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    @Test
    public void dialFollowsTheHeadingUntilLocked() {
        Sensor sensor = addOrientationSensor();
        CompassForm form = openCompass(sensor);
        // A 2° heading points the device at 子, which is read as the facing by default, giving
        // 午山子向.
        turnTo(sensor, 2f);
        assertEquals("午山子向", text(form, R.id.compass_form_zuoxiang_tv));
        // 136° lies in 巽's sector (127.5° to 142.5°), so 巽 is the facing and 乾 is the mountain.
        // The dial is turned by the negative of the heading.
        turnTo(sensor, 136f);
        assertEquals("乾山巽向", text(form, R.id.compass_form_zhixiang_tv));
        assertEquals(-136f, form.currentAngle, 0.01);

        // Once locked, the label offers 解开, and later readings change neither the text nor the
        // angle.
        form.findViewById(R.id.compass_form_lock_note_tv).performClick();
        assertEquals("[解开]", text(form, R.id.compass_form_lock_note_tv));
        turnTo(sensor, 270f);
        assertEquals("乾山巽向", text(form, R.id.compass_form_zhixiang_tv));
        assertEquals(-136f, form.currentAngle, 0.01);
    }

    @Test
    public void sittingFirstOffNamesThePointedSectorAsTheMountain() {
        Sensor sensor = addOrientationSensor();
        CompassForm form = openCompass(sensor);
        ((Spinner) form.findViewById(R.id.compass_form_zuoxiang_set_sp)).setSelection(1);   // 向
        // The spinner's selection callback arrives through the main looper, so the looper must be
        // idled before the new mode takes effect.
        shadowOf(Looper.getMainLooper()).idle();
        turnTo(sensor, 2f);
        // In this mode the pointed sector 子 is the mountain, and the arrow is labelled 坐.
        assertEquals("子山午向", text(form, R.id.compass_form_zuoxiang_tv));
        assertEquals("坐", text(form, R.id.compass_form_zuoxiang_arrow_tv));
    }

    @Test
    public void toolsGiveMingGuaAndBaZhaiRelation() {
        CompassForm form = openCompass(addOrientationSensor());
        ((EditText) form.findViewById(R.id.compass_form_tool_bothyear_et)).setText("1987");
        form.findViewById(R.id.compass_form_tool_query_minggua_tv).performClick();
        // For a man born in 1987 the tool gives 巽, a 东四 trigram. Choosing female and asking again
        // gives 坤, a 西四 one.
        assertEquals("巽(东四)", text(form, R.id.compass_form_tool_minggua_tv));
        form.findViewById(R.id.compass_form_tool_sex_nv_rb).performClick();
        form.findViewById(R.id.compass_form_tool_query_minggua_tv).performClick();
        assertEquals("坤(西四)", text(form, R.id.compass_form_tool_minggua_tv));

        // fangweiNames: 震 巽 坎 离 坤 艮 乾 兑
        ((Spinner) form.findViewById(R.id.compass_form_tool_gua1_sp)).setSelection(2);
        ((Spinner) form.findViewById(R.id.compass_form_tool_gua2_sp)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        // Spinner positions 2 and 3 are 坎 and 离, and 坎 to 离 is 延年. Changing the second spinner to
        // 坤 (position 4) gives 绝命.
        assertEquals("延年", text(form, R.id.compass_form_tool_qxrest_tv));
        ((Spinner) form.findViewById(R.id.compass_form_tool_gua2_sp)).setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("绝命", text(form, R.id.compass_form_tool_qxrest_tv));
    }

    @Test
    public void launchersSendTheMeasuredMountainAndTheHouse() {
        Sensor sensor = addOrientationSensor();
        CompassForm form = openCompass(sensor);
        turnTo(sensor, 0f);
        form.findViewById(R.id.compass_form_pai_jiugong_tv).performClick();
        Intent feixing = shadowOf(form).getNextStartedActivity();
        assertEquals(FeiXingForm.class.getName(), feixing.getComponent().getClassName());
        // At 0° the pointed sector is taken as the facing, so the mountain sent is 午. diyun 8 is
        // the period the form starts with.
        assertEquals("午", feixing.getStringExtra("_zuoshan"));
        assertEquals(8, feixing.getIntExtra("diyun", 0));

        form.findViewById(R.id.compass_form_pai_jiugong_cb).performClick();
        ((Spinner) form.findViewById(R.id.compass_form_bzmen_sp)).setSelection(2);   // 坎
        // The house spinner's selection is idled through before the launch button reads it.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.compass_form_paiqixing_tv).performClick();
        Intent bazhai = shadowOf(form).getNextStartedActivity();
        assertEquals(BzPaiPanForm.class.getName(), bazhai.getComponent().getClassName());
        // The 坎 selected at spinner position 2 is what arrives as fw.
        assertEquals("坎", bazhai.getStringExtra("fw"));
    }

    @Test
    public void birthYearMustBeFourDigits() {
        CompassForm form = openCompass(addOrientationSensor());
        ((EditText) form.findViewById(R.id.compass_form_tool_bothyear_et)).setText("87");
        form.findViewById(R.id.compass_form_tool_query_minggua_tv).performClick();
        // A two-digit year is rejected: the result stays empty and a toast asks for a four-digit
        // year.
        assertEquals("", text(form, R.id.compass_form_tool_minggua_tv));
        assertEquals("请输入4位出生年份", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
