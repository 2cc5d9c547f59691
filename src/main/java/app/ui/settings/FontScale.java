/*
 * Reads a stored font factor from preferences and resizes a TextView by one step per call; the
 * static scale multiplier is used only by state 0.
 */
package app.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.widget.TextView;

public class FontScale {
    // 字体调整比例值
    public static float scale = 1.0f;

    /**
     * Returns the saved factor from the private "app_font" preferences, or 1.0 when none is
     * stored.
     */
    public static float loadFontScale(Context ctx) {
        SharedPreferences sPreferences = ctx.getSharedPreferences(
                "app_font", ctx.MODE_PRIVATE);

        float dt = sPreferences.getFloat("qm_font_scale_dt", 1.0f);

        return dt;
    }

    // 根据三态状态应用字号
    public static void applyFontStep(TextView tv, int stateIndex) {
        if (tv == null) return;
        // getTextSize reports pixels, which is why the result is written back with the pixel unit.
        float originSize = tv.getTextSize();
        float newSize = originSize;
        // With 40px text, state 1 gives about 42.1px and state 2 gives 38px, so a grow followed by
        // a shrink returns to roughly 40px; unknown states leave the size unchanged.
        if (stateIndex == 1) {
            newSize = originSize / 0.95f;
        } else if (stateIndex == 2) {
            newSize = originSize * 0.95f;
        } else if (stateIndex == 0) {
            newSize = originSize * scale;
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
    }


    /** QmActivity's names for loadFontScale and applyFontStep. */
    public static float load(Context ctx) {
        return loadFontScale(ctx);
    }

    public static void apply(TextView tv, int stateIndex) {
        applyFontStep(tv, stateIndex);
    }
}
