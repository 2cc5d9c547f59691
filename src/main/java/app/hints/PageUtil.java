package app.hints;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Text sizes of the chart screen (BzShowForm) and its grid adapters. The user's text scale is kept
 * in the font settings (app_font, font_scale_dt), where BzShowForm.resetFontScale sets it back to
 * 1.0, and multiplies each view's size as first laid out;
 * the display styles of refreshTextSize enlarge on top of it.
 */
public class PageUtil {

    /** The stored text scale; BzShowForm also widens its luck grid by it. */
    public static float textScale = 1.0f;

    /** The factor of the display style picked by applyDefaultStyle or applyAltStyle. */
    public static float styleScale = 1.0f;

    /**
     * Up divides and down multiplies by the same factor, so one step each way returns to the start
     * unless clamp cut in: 1.0 / 0.95 ≈ 1.053, then × 0.95 = 1.0.
     */
    public static final float STEP = 0.95f;
    public static final float MIN_SCALE = 0.6f;
    public static final float MAX_SCALE = 1.6f;
    public static final float ALT_STYLE_SCALE = 1.15f;

    static final String PREF_NAME = "app_font";
    static final String KEY_SCALE = "font_scale_dt";

    /** Each view's size in pixels when first seen, so repeated scaling never compounds. */
    static final Map<TextView, Float> baseSizes = new WeakHashMap<TextView, Float>();

    static float baseSize(TextView tv) {
        Float size = baseSizes.get(tv);
        if (size == null) {
            // getTextSize is in pixels, which is why resize sets the size with COMPLEX_UNIT_PX;
            // another unit would apply the density a second time.
            size = tv.getTextSize();
            baseSizes.put(tv, size);
        }
        return size;
    }

    static void resize(TextView tv, float factor) {
        if (tv == null) return;
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSize(tv) * factor);
    }

    /** Reads the stored scale when the chart screen is created. */
    public static void applyPageSettings(Activity activity) {
        loadTextScale(activity);
    }

    public static void loadTextScale(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
        // A stored value outside 0.6..1.6 is pulled into range on read.
        textScale = clamp(sp.getFloat(KEY_SCALE, 1.0f));
    }

    static void saveTextScale(Context context) {
        // apply writes in the background; textScale already holds the new value for the views
        // sized next.
        context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit().putFloat(KEY_SCALE, textScale).apply();
    }

    static float clamp(float scale) {
        if (scale < MIN_SCALE) return MIN_SCALE;
        if (scale > MAX_SCALE) return MAX_SCALE;
        return scale;
    }

    /** One step larger (the same 0.95 step the luck grid width takes), stored at once. */
    public static void increaseTextScale(Context context) {
        // At 1.6 a further step is clamped back, so repeated taps stay at the limit.
        textScale = clamp(textScale / STEP);
        saveTextScale(context);
    }

    /** One step smaller, stored at once. */
    public static void decreaseTextScale(Context context) {
        textScale = clamp(textScale * STEP);
        saveTextScale(context);
    }

    /**
     * Sizes a view by the stored scale. The level says which step was just taken (1 larger, 2
     * smaller, 0 none); the scale already holds that step, so every level gives the same size.
     */
    public static void applyTextScale(TextView tv, int level) {
        resize(tv, textScale);
    }

    /** Grid cells: style 0 sizes by the stored scale; any other style also sets bold text. */
    public static void applyStyle(TextView tv, int style) {
        if (tv == null) return;
        resize(tv, textScale);
        // Bold is set here and not cleared, so style 0 leaves a paint that is already bold as it
        // is.
        if (style != 0) tv.getPaint().setFakeBoldText(true);
    }

    /** Back to the plain style before refreshTextSize picks one. */
    public static void resetStyle(Activity activity) {
        styleScale = 1.0f;
    }

    public static void applyDefaultStyle(Activity activity) {
        styleScale = 1.0f;
    }

    public static void applyAltStyle(Activity activity) {
        styleScale = ALT_STYLE_SCALE;
    }

    /**
     * Sizes a view for display mode s: modes 1 and 2 use the chosen style on top of the stored
     * scale, any other mode shows the view at its own size.
     */
    public static void setTextSize(TextView tv, int s) {
        // Example: the alt style 1.15 on a stored 1.053 gives about 1.21 times the first-seen
        // size; other modes go back to that size, dropping both factors.
        if (s == 1 || s == 2)
            resize(tv, styleScale * textScale);
        else
            resize(tv, 1.0f);
    }
}
