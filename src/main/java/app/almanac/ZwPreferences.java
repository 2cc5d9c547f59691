/*
 * Mirrors settings from the app_zw_set preference file into static fields. The save methods write
 * through with commit and then update the matching field, while the load methods only return the
 * stored value or its default and leave the fields untouched, so callers must assign the result
 * themselves.
 */
package app.almanac;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.util.TextHelper;

public class ZwPreferences {
    /**
     * Holds the last known value; it stays empty until a caller assigns it or savePpSetting runs.
     */
    public static String ppSetting = "";
    public static boolean colorEnabled = false;
    public static boolean soundEnabled = false;
    public static boolean vibrateEnabled = false;
    public static String noteText = "";

    public static String runMonth = "";
    public static String noteDefault = "";

    public static int setIndex = 0;
    public static int monthIndex = 0;
    /** The 节 the last computed birth falls after, and the day count after it (1 on its day). */
    public static String termName = "";
    public static int dayIndex = 0;
    public static String setNameDefault = "";

    public static String loadPpSetting(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_zw_set", Activity.MODE_PRIVATE);
        // Returns nl_pp when nothing has been saved under zw_pp_set.
        return prefs.getString("zw_pp_set", "nl_pp");
    }

    public static void savePpSetting(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("app_zw_set", Activity.MODE_PRIVATE).edit();
        editor.putString("zw_pp_set", value);
        // commit writes synchronously before returning, so the field changes only after the value
        // is stored.
        editor.commit();
        ppSetting = value;
    }

    public static void saveColorSetting(Context context, boolean value) {
        // Stored under the same zw_color key that loadColorSetting reads back.
        TextHelper.savePrefBoolean(context, "app_zw_set", Activity.MODE_PRIVATE, "zw_color", value);
        colorEnabled = value;
    }

    public static String loadRunMonth(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_zw_set", Activity.MODE_PRIVATE);
        // Returns this when no run month has been saved.
        return prefs.getString("zw_run_month", "this");
    }

    public static void saveRunMonth(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("app_zw_set", Activity.MODE_PRIVATE).edit();
        editor.putString("zw_run_month", value);
        editor.commit();
        runMonth = value;
    }

    public static boolean loadColorSetting(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_zw_set", Activity.MODE_PRIVATE);
        // Returns false until a color setting has been saved.
        return prefs.getBoolean("zw_color", false);
    }

}
