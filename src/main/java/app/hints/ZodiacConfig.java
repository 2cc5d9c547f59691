/*
 * Keeps twelve static four-slot String arrays, one per key from zi to hai, filled from a JSON
 * string in the bzcgset preferences. loadCgSet resets every slot to "0", then fills each array
 * from its key's four-character value. getBranchValues picks an array by matching fixed strings
 * and falls back to CalendarTables.getDefaultValues while that array is all "0". writeCgSet stores
 * a JSON string as given, readCgSet returns it unparsed, and sameValues compares two arrays slot
 * by slot.
 */
package app.hints;

import android.content.Context;
import android.content.SharedPreferences;

import app.ui.listeners.CalendarTables;

import org.json.JSONObject;

public class ZodiacConfig {
    /**
     * 地支设定值
     */
    public static String[] ziValues;
    public static String[] chouValues;
    public static String[] yinValues;
    public static String[] maoValues;
    public static String[] chenValues;
    public static String[] siValues;
    public static String[] wuValues;
    public static String[] weiValues;
    public static String[] shenValues;
    public static String[] youValues;
    public static String[] xuValues;
    public static String[] haiValues;

    /**
     * JSON keys read by loadCgSet, paired with the arrays in the same order; a writer must use
     * these exact keys for a setting to be picked up.
     */
    public static String ziKey, chouKey, yinKey, maoKey, chenKey, siKey;
    public static String wuKey, weiKey, shenKey, youKey, xuKey, haiKey;

    public static boolean loaded;

    /**
     * 获取地支的设定值，未设定时返回默认值
     */
    public static String[] getBranchValues(String ganZhi) {
        // Any string other than the twelve literals falls through to ziValues.
        String[] values;
        if (ganZhi.equals("\u5b50"))
            values = ziValues;
        else if (ganZhi.equals("\u4e11"))
            values = chouValues;
        else if (ganZhi.equals("\u5bc5"))
            values = yinValues;
        else if (ganZhi.equals("\u536f"))
            values = maoValues;
        else if (ganZhi.equals("\u8fb0"))
            values = chenValues;
        else if (ganZhi.equals("\u5df3"))
            values = siValues;
        else if (ganZhi.equals("\u5348"))
            values = wuValues;
        else if (ganZhi.equals("\u672a"))
            values = weiValues;
        else if (ganZhi.equals("\u7533"))
            values = shenValues;
        else if (ganZhi.equals("\u9149"))
            values = youValues;
        else if (ganZhi.equals("\u620c"))
            values = xuValues;
        else if (ganZhi.equals("\u4ea5"))
            values = haiValues;
        else
            values = ziValues;

        // The defaults are fetched on every call, even when the stored array is what gets
        // returned.
        String[] myValues = CalendarTables.getDefaultValues(ganZhi);

        // Only an all-"0" array counts as unset, so {"0","0","0","1"} is returned as it is. Arrays
        // are returned by reference, so a caller that edits the result changes the shared setting.
        if (values[0].equals("0") && values[1].equals("0")
                && values[2].equals("0") && values[3].equals("0")) {
            return myValues;
        }

        return values;
    }

    /**
     * 读取保存的地支设定
     */
    public static void loadCgSet(Context context) {

        int i;
        // Resetting first means a key missing from the JSON, or a failed parse, leaves "0" rather
        // than values from an earlier load.
        for (i = 0; i < 4; ++i) {
            ziValues[i] = "0";
            chouValues[i] = "0";
            yinValues[i] = "0";
            maoValues[i] = "0";
            chenValues[i] = "0";
            siValues[i] = "0";
            wuValues[i] = "0";
            weiValues[i] = "0";
            shenValues[i] = "0";
            youValues[i] = "0";
            xuValues[i] = "0";
            haiValues[i] = "0";
        }

        String setString = readCgSet(context);
        // An empty setting keeps every array at "0", so getBranchValues returns defaults for all
        // keys.
        if (setString == null || setString.length() < 1) {
            return;
        }

        try {
            JSONObject json = new JSONObject(setString);
            String str;

            // optString gives an empty string for a missing key; parseCgValues ignores it, leaving
            // that array at "0".
            str = json.optString(ziKey);
            String ziSet = str;

            str = json.optString(chouKey);
            String chouSet = str;

            str = json.optString(yinKey);
            String yinSet = str;

            str = json.optString(maoKey);
            String maoSet = str;

            str = json.optString(chenKey);
            String chenSet = str;

            str = json.optString(siKey);
            String siSet = str;

            str = json.optString(wuKey);
            String wuSet = str;

            str = json.optString(weiKey);
            String weiSet = str;

            str = json.optString(shenKey);
            String shenSet = str;

            str = json.optString(youKey);
            String youSet = str;

            str = json.optString(xuKey);
            String xuSet = str;

            str = json.optString(haiKey);
            String haiSet = str;

            // Arrays are filled only after all twelve keys are read; an exception from the
            // JSONObject constructor leaves every array in its reset state.
            parseCgValues(ziSet, ziValues);
            parseCgValues(chouSet, chouValues);
            parseCgValues(yinSet, yinValues);
            parseCgValues(maoSet, maoValues);
            parseCgValues(chenSet, chenValues);
            parseCgValues(siSet, siValues);
            parseCgValues(wuSet, wuValues);
            parseCgValues(weiSet, weiValues);
            parseCgValues(shenSet, shenValues);
            parseCgValues(youSet, youValues);
            parseCgValues(xuSet, xuValues);
            parseCgValues(haiSet, haiValues);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the raw JSON string, or an empty string when nothing has been written.
     */
    public static String readCgSet(Context context) {
        String result = "";
        SharedPreferences localSp = context.getSharedPreferences("bzcgset",
                Context.MODE_PRIVATE);
        result = localSp.getString("cgset", "");

        return result;
    }

    /**
     * Stores the string without validation and commits synchronously; the arrays change only on
     * the next loadCgSet.
     */
    public static void writeCgSet(Context context, String setString) {
        SharedPreferences localSp = context.getSharedPreferences("bzcgset",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = localSp.edit();
        editor.putString("cgset", setString);
        editor.commit();
    }

    /**
     * Each character fills one slot, so "1203" gives {"1","2","0","3"}. A null string, any other
     * length, or a target not of length 4 leaves the array untouched.
     */
    public static void parseCgValues(String setString, String[] values) {
        if (setString != null && setString.length() == 4
                && values.length == 4) {
            values[0] = setString.substring(0, 1);
            values[1] = setString.substring(1, 2);
            values[2] = setString.substring(2, 3);
            values[3] = setString.substring(3, 4);
        }
    }

    /**
     * Compares element by element with equals. Arrays of different lengths are unequal; a null
     * slot in v1 throws NullPointerException, while a null slot in v2 makes the result false.
     */
    public static boolean sameValues(String[] v1, String[] v2) {
        if (v1.length != v2.length)
            return false;

        for (int i = 0; i < v1.length; ++i) {
            if (v1[i].equals(v2[i]) == false) {
                return false;
            }
        }

        return true;
    }

    static {
        loaded = false;

        // Arrays are allocated once here and only their contents change afterwards, so references
        // held elsewhere keep seeing updates.
        ziValues = new String[4];
        chouValues = new String[4];
        yinValues = new String[4];
        maoValues = new String[4];
        chenValues = new String[4];
        siValues = new String[4];
        wuValues = new String[4];
        weiValues = new String[4];
        shenValues = new String[4];
        youValues = new String[4];
        xuValues = new String[4];
        haiValues = new String[4];

        ziKey = "zi";
        chouKey = "chou";
        yinKey = "yin";
        maoKey = "mao";
        chenKey = "chen";
        siKey = "si";

        wuKey = "wu";
        weiKey = "wei";
        shenKey = "shen";
        youKey = "you";
        xuKey = "xu";
        haiKey = "hai";

        int i;

        // Same reset as in loadCgSet, so getBranchValues returns defaults before any load.
        for (i = 0; i < 4; ++i) {
            ziValues[i] = "0";
            chouValues[i] = "0";
            yinValues[i] = "0";
            maoValues[i] = "0";
            chenValues[i] = "0";
            siValues[i] = "0";
            wuValues[i] = "0";
            weiValues[i] = "0";
            shenValues[i] = "0";
            youValues[i] = "0";
            xuValues[i] = "0";
            haiValues[i] = "0";
        }
    }
}
