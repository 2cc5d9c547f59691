/*
 * recordChart fills AdConfig with one chart and writes a single history row straight into
 * HistoryDatabase, using the same column names as the chart screen's save. It first marks shadow
 * external storage as mounted and creates the storage directories. The test then overwrites
 * several AdConfig fields and opens PPHistoryListForm. It checks that the first row shows the
 * stored pillars, and that clicking the row starts the chart activity and puts the recorded values
 * back into AdConfig.
 */
package com.example.mls.mdspaipan.pp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import app.hints.HistoryDatabase;
import app.hints.StorageFiles;
import app.ui.handlers.AdConfig;

import com.example.mls.mdspaipan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PPHistoryListFormTest {
    /** Writes a record the way BzShowForm.saveHistory does, from the AdConfig of a chart. */
    public static void recordChart() {
        // Storage is marked mounted before ensureDirs, so the directories are created against
        // available external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new StorageFiles().ensureDirs();
        AdConfig.name = "张三";
        AdConfig.sex = 0;
        AdConfig.solarInput = true;
        AdConfig.birthYear = 1990; AdConfig.birthMonth = 5; AdConfig.birthDay = 3;
        AdConfig.birthHour = 8; AdConfig.birthMinute = 5;
        AdConfig.useRealtime = true;
        AdConfig.locationText = "北京,北京";
        AdConfig.yearGanZhi = "庚午"; AdConfig.monthGanZhi = "辛巳"; AdConfig.dayGanZhi = "庚辰"; AdConfig.hourGanZhi = "庚辰";
        HistoryDatabase db = new HistoryDatabase();
        ContentValues values = new ContentValues();
        values.put("h_name", AdConfig.name);
        values.put("h_location", AdConfig.locationText);
        // h_bz and h_param come from AdConfig's getters, so every field set above must be assigned
        // before these two calls. The list later shows h_bz as the four pillars separated by
        // single spaces.
        values.put("h_bz", AdConfig.getBaziText());
        values.put("h_param", AdConfig.getParamText());
        values.put("h_time", System.currentTimeMillis());
        db.database.insert(db.historyTableName, null, values);
        db.closeDatabase();
    }

    @Test
    public void recordedChartIsListedAndReopens() {
        recordChart();
        // These values differ from the recorded ones, so the assertions on name, sex, birthYear
        // and locationText prove the click read the record back rather than leaving the fields as
        // they were.
        AdConfig.name = "";
        AdConfig.birthYear = 2000;
        AdConfig.sex = 1;
        AdConfig.locationText = "";
        PPHistoryListForm form = Robolectric.buildActivity(PPHistoryListForm.class).setup().get();
        ListView list = (ListView) form.findViewById(R.id.pp_history_lv);
        // A ListView creates no child rows until it is measured and laid out, so without these two
        // calls getChildAt(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        android.view.View row = list.getChildAt(0);
        assertEquals("庚午 辛巳 庚辰 庚辰", ((TextView) row.findViewById(R.id.pp_history_item_bz_tv)).getText().toString());
        // One click must both restore AdConfig from the row and start the activity named by
        // PPHistoryListForm.CHART.
        row.performClick();
        assertEquals(PPHistoryListForm.CHART, shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertEquals("张三", AdConfig.name);
        assertEquals(0, AdConfig.sex);
        assertEquals(1990, AdConfig.birthYear);
        assertEquals(5, AdConfig.birthMinute);
        assertTrue(AdConfig.useRealtime);
        assertEquals("北京,北京", AdConfig.locationText);
    }
}
