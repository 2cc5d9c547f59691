/*
 * Tests the single-date calendar screen WnlSingleForm, which is opened from MainActivity's 万年历
 * entry after the date fields are written directly. openFromMain sets up the screen, swipeLeft
 * imitates the next-day or next-month gesture, and cell finds a day in the month grid and builds
 * its view from the adapter. The tests cover the lunar and 干支 labels, the padded month grid, the
 * single-day page with its 宜/忌, date picking across the 立春 boundary, the two-step back button, and
 * the 日家九星 numbers counted up or down from a 甲子 day.
 */
package com.example.mls.mdspaipan.wnl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.mls.mdspaipan.MainActivity;
import com.example.mls.mdspaipan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WnlSingleFormTest {
    /** The main screen with a solar date picked, its 万年历 entry tapped. */
    static WnlSingleForm openFromMain(int year, int month, int day) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The picker fields are written directly rather than through the picker widgets, then the
        // entry is tapped.
        main.firstPickValue = year;
        main.secondPickValue = month;
        main.thirdPickValue = day;
        main.findViewById(R.id.main_mode_four_ll).performClick();
        // The calendar is built from the intent that the main screen started, so the picked date
        // arrives with it.
        return Robolectric.buildActivity(WnlSingleForm.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** A swipe to the left over the calendar (the gesture for the next day or month). */
    static void swipeLeft(WnlSingleForm form) {
        long t = SystemClock.uptimeMillis();
        // All three events share t as their downTime, which makes them a single gesture: the
        // pointer moves from x 500 to 100, 400 pixels to the left, over 40 ms.
        form.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 300, 0));
        form.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 300, 300, 0));
        form.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The grid cell of a day of the shown month. */
    static View cell(WnlSingleForm form, int month, int day) {
        // gridDays also holds padding days from the neighbouring months, so a match needs the
        // month as well as the day.
        for (int i = 0; i < form.gridDays.size(); i++) {
            if (form.gridDays.get(i).month == month && form.gridDays.get(i).day == day) {
                // Builds a fresh view with neither a convertView nor a parent, so the result does
                // not depend on which views are on screen.
                return form.dayAdapter.getView(i, null, null);
            }
        }
        // Fails the test when the month shown does not contain the requested day.
        throw new AssertionError("no cell " + month + "/" + day);
    }

    @Test
    public void aLunarDayPastTheMonthsEndOpensItsLastDay() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switching to the second mode makes the date read as lunar: 正月 of 甲辰 has 29 days, so day
        // 31 opens on 廿九.
        main.modeRadioTwo.performClick();
        main.firstPickValue = 2024;
        main.secondPickValue = 1;
        main.thirdPickValue = 31;
        main.findViewById(R.id.main_mode_four_ll).performClick();
        WnlSingleForm form = Robolectric.buildActivity(WnlSingleForm.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("甲辰正月廿九", text(form.monthView, R.id.wnl_current_nlday_tv));
    }

    @Test
    public void opensOnPickedDateAndBrowsesDaysAndMonths() {
        WnlSingleForm form = openFromMain(2024, 2, 10);
        View month = form.monthView;
        // 2024-02-10 is 甲辰正月初一.
        assertEquals("甲辰正月初一", text(month, R.id.wnl_current_nlday_tv));
        // The year, month and day pillars are joined with no separators.
        assertEquals("甲辰丙寅甲辰", text(month, R.id.wnl_ganzhi_before_jiqei_tv));
        assertEquals("立春", text(cell(form, 2, 4), R.id.wnl_gitem_nl_tv));
        assertEquals("甲辰", text(cell(form, 2, 10), R.id.wnl_gitem_gz_tv));
        // Thursday the 1st to Thursday the 29th, padded to whole weeks from Sunday to Saturday
        assertEquals(35, form.gridDays.size());

        // The single-day page replaces the month view as the first child of contentLayout.
        form.findViewById(R.id.wnl_daywitch_ll).performClick();
        View day = form.singleDayView;
        assertEquals(day, form.contentLayout.getChildAt(0));
        assertEquals("正月初一", text(day, R.id.wnl_singleday_nlday_tv));
        assertEquals("甲辰", text(day, R.id.wnl_singleday_dayganzhi_tv));
        assertTrue(text(day, R.id.wnl_singleday_chujianyyi_before_tv).startsWith("嫁娶 开光"));
        assertTrue(text(day, R.id.wnl_singleday_chujianji_before_tv).startsWith("入宅 移徙"));

        swipeLeft(form);
        // A left swipe on the day page moves forward one day, and the day pillar goes from 甲辰 to
        // the next in the sixty-day cycle, 乙巳.
        assertEquals("正月初二", text(day, R.id.wnl_singleday_nlday_tv));
        assertEquals("乙巳", text(day, R.id.wnl_singleday_dayganzhi_tv));

        form.findViewById(R.id.wnl_monthwitch_ll).performClick();
        swipeLeft(form);
        // In month mode the next month opens on its first day: 2024-03-01 is 正月廿一, twenty days
        // after 初一 on 02-10.
        assertEquals("甲辰正月廿一", text(month, R.id.wnl_current_nlday_tv));
        assertEquals(3, form.selectedDate.month);
    }

    @Test
    public void pickedTermDayShowsTermAndPillarsBeforeAndAfterIt() {
        WnlSingleForm form = openFromMain(2024, 2, 10);
        form.findViewById(R.id.wnl_monthday_set_tv).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 1 means February and the date is 2024-02-04.
        picker.updateDate(2024, 1, 4);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the callbacks posted on the main looper so the picked date is applied before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("立春", text(form.monthView, R.id.wnl_current_jq_tv));
        form.monthView.findViewById(R.id.wnl_show_singleday_tv).performClick();
        View day = form.singleDayView;
        assertEquals("立春", text(day, R.id.wnl_singleday_jq_tv));
        // 立春 2024 falls at 16:26 on 2024-02-04: the year and month change then
        assertEquals("1626", text(day, R.id.wnl_singleday_jqtime_tv));
        assertEquals("癸卯年 乙丑", text(day, R.id.wnl_singleday_ganzhi_before_tv));
        assertEquals("甲辰年 丙寅", text(day, R.id.wnl_singleday_ganzhi_after_tv));
        assertEquals(View.VISIBLE, day.findViewById(R.id.wnl_singleday_chujian_after_ll).getVisibility());
    }

    @Test
    public void backLeavesTheDayPageThenTheCalendar() {
        WnlSingleForm form = openFromMain(2024, 2, 10);
        form.findViewById(R.id.wnl_daywitch_ll).performClick();
        form.findViewById(R.id.wnl_title_back_iv).performClick();
        // The first back only returns to month mode and leaves the activity open.
        assertTrue(form.monthMode);
        assertTrue(!form.isFinishing());
        form.findViewById(R.id.wnl_title_back_iv).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void dayStarStartsOnTheJiaZiDayAfterTheTerm() {
        // 日家九星: the 甲子 day after 雨水 is 7 counting up, the one after 夏至 9 counting down
        WnlSingleForm form = openFromMain(2024, 3, 1);
        assertEquals("7", text(cell(form, 3, 1), R.id.wnl_gitem_fx_tv));
        // The star counts up one per day in this half of the year: 7 on 03-01, then 8.
        assertEquals("8", text(cell(form, 3, 2), R.id.wnl_gitem_fx_tv));
        form.findViewById(R.id.wnl_daywitch_ll).performClick();
        assertEquals("7", text(form.singleDayView, R.id.wnl_singleday_fx_tv));
        // Index 4 of dayFxData.stars holds the same 7 that the day page shows.
        assertEquals(7, form.dayFxData.stars.get(4).number);

        // selectDate moves the screen to a date without going through the picker.
        WnlSingleForm.selectDate(form, 2024, 6, 29);
        assertEquals("9", text(cell(form, 6, 29), R.id.wnl_gitem_fx_tv));
        // In the half after 夏至 the star counts down: 9 on 06-29, then 8.
        assertEquals("8", text(cell(form, 6, 30), R.id.wnl_gitem_fx_tv));
    }
}
