/*
 * Resizes a TextView by fixed 5% steps or by a stored factor from the app_font preferences;
 * loadFontScale must run first, or mode 0 uses 1.0.
 */
package app.almanac;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.widget.TextView;

public class ZwFontScale {
    public static float fontScale = 1.0f;

    public static float readFontScale(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_font", Activity.MODE_PRIVATE);
        return prefs.getFloat("zw_font_scale_dt", 1.0f);
    }

    public static void applyFontScale(TextView view, int mode) {
        if (view == null) {
            return;
        }
        float size = view.getTextSize();
        // getTextSize is in pixels; e.g. 20px becomes about 21.05px in mode 1 and 19px in mode 2,
        // while any other mode rewrites the same size.
        if (mode == 1) size = size / 0.95f;
        else if (mode == 2) size = size * 0.95f;
        else if (mode == 0) size = size * fontScale;
        // Setting in pixels stops density rescaling; each call compounds on the current size.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public static void loadFontScale(Context context) {
        fontScale = readFontScale(context);
    }
}
