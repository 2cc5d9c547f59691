package app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * The app's toast and dialog helper. The code imports it under many package names; those callers
 * are pointed here as their files come into the build.
 */
public class ToastUtil {
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** A progress dialog with the message, not cancellable by a touch outside it. */
    public static Dialog createDialog(Activity activity, String message) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        // Back still cancels it; only a touch outside is ignored.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    // -- chart

    /** A short toast (the chart's name for showToast). */
    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void show(Context context, String message) {
        showToast(context, message);
    }

    /** A plain message dialog with an OK button. */
    public static void newMessageDialog(Context context, String message) {
        // The null listener lets OK simply close the dialog.
        new android.app.AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null).show();
    }

    /**
     * China's daylight saving time 1986-1991 (periods as NoteForm lists them): from 02:00 of the
     * first day to 02:00 (daylight time) of the last day the clocks ran one hour ahead.
     */
    static final int[][] SUMMER_TIME = {
            {1986, 5, 4, 9, 14}, {1987, 4, 12, 9, 13}, {1988, 4, 10, 9, 11},
            {1989, 4, 16, 9, 17}, {1990, 4, 15, 9, 16}, {1991, 4, 14, 9, 15}};

    /** True when the wall-clock time falls in a daylight-saving period. */
    public static boolean isSummerTime(app.ui.listeners.DateTimeValue t) {
        for (int[] p : SUMMER_TIME) {
            // Each year has at most one period, so the first matching year decides the answer.
            if (p[0] != t.year) continue;
            // Packs the fields as MMDDhhmm. For example, 5 April 14:30 gives 405 × 10000 + 1430 =
            // 4051430.
            long v = ((long) t.month * 100 + t.day) * 10000 + t.hour * 100 + t.minute;
            // 02:00 of the first day; 1986 gives 504 × 10000 + 200 = 5040200.
            long start = ((long) p[1] * 100 + p[2]) * 10000 + 200;
            long end = ((long) p[3] * 100 + p[4]) * 10000 + 200;
            // The start is included and the end excluded, so 02:00 of the last day itself counts
            // as standard time.
            return v >= start && v < end;
        }
        return false;
    }

    public static boolean needsAdjust(app.ui.listeners.DateTimeValue t) {
        return isSummerTime(t);
    }

    /** The standard (Beijing) time of a daylight-saving wall-clock time: one hour earlier. */
    public static app.ui.listeners.DateTimeValue toStandardTime(app.ui.listeners.DateTimeValue t) {
        java.util.Calendar c = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT"));
        // Drops the seconds and milliseconds of the current time, so only the given fields count.
        c.clear();
        // Calendar months are 0-based.
        c.set(t.year, t.month - 1, t.day, t.hour, t.minute);
        // GMT has no clock changes, so stepping back an hour is exact and carries across days. For
        // example, 5 May 00:30 becomes 4 May 23:30.
        c.add(java.util.Calendar.HOUR_OF_DAY, -1);
        return new app.ui.listeners.DateTimeValue(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                c.get(java.util.Calendar.DAY_OF_MONTH), c.get(java.util.Calendar.HOUR_OF_DAY), c.get(java.util.Calendar.MINUTE));
    }

    /** toStandardTime for a time in a daylight-saving period, else null. */
    public static app.ui.listeners.DateTimeValue adjustDate(app.ui.listeners.DateTimeValue t) {
        // Null tells the caller the time needs no change.
        return isSummerTime(t) ? toStandardTime(t) : null;
    }

    // -- settings
    // SSListForm, SSSingleSetForm (compat.base.widget.toast.util.ToastUtil) and ZdyRenYuanSiLing
    // (app.support.ToastUtil) are pointed here and call show(Context, String) above.

    // -- main

    // -- qimen

    // -- liuyao

    // -- ziwei

    // -- compass

    // -- calendar

    // -- account

    // -- content

    // -- collection
    /** BzTimeInput's daylight-saving checks: a solar date, a lunar date (leap as AdConfig.lunarLeap). */
    public static boolean inSolarDaylightSaving(app.ui.listeners.DateTimeValue t) {
        return isSummerTime(t);
    }

    public static boolean inLunarDaylightSaving(app.ui.listeners.DateTimeValue t) {
        app.ui.listeners.BzFlowDay d = app.ui.listeners.LunarConverter.lunarToSolar(t.year, t.month, t.day,
                app.ui.handlers.AdConfig.lunarLeap);
        // A lunar date with no solar date (null) counts as outside daylight saving.
        return d != null && isSummerTime(new app.ui.listeners.DateTimeValue(d.solarYear, d.solarMonth, d.solarDay, t.hour, t.minute));
    }

    /** The standard time of a daylight-saving time, else null. */
    public static app.ui.listeners.DateTimeValue removeDaylightSaving(app.ui.listeners.DateTimeValue t) {
        return adjustDate(t);
    }

    /** Toasts "请输入" + label and returns true when value is empty (EditableUserNote's checks). */
    public static boolean checkNotEmpty(Context context, String label, String value) {
        // Null and "" are empty; a value of only spaces is not.
        if (value != null && value.length() > 0) return false;
        showToast(context, "请输入" + label);
        return true;
    }

    // -- payment
}
