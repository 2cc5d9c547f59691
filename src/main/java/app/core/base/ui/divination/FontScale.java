package app.core.base.ui.divination;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The Liu Yao screen's font scale, kept as "lyy_font_scale_dt" in the "app_font" preferences
 * (app.ui.settings.FontScale is Qimen's, under its own key). Step 1 enlarges by 1/0.95, step 2
 * shrinks by 0.95, step 0 applies the loaded scale; each step compounds on the current size.
 */
public class FontScale {
    /**
     * loadScale does not set this; the loaded value must be stored here before step 0 is applied.
     */
    public static float scale = 1.0f;

    /** The saved scale, 1.0 when nothing is saved. */
    public static float loadScale(Context ctx) {
        return ctx.getSharedPreferences("app_font", Context.MODE_PRIVATE).getFloat("lyy_font_scale_dt", 1.0f);
    }

    public static void applyScale(TextView tv, int step) {
        if (tv == null) return;
        // Steps compound on the current pixel size: 20px becomes about 21.05px with step 1, and
        // 19px with step 2.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * factor(step));
    }

    /** The line images grow and shrink with the text: their fixed width and height are scaled. */
    public static void applyScale(ImageView iv, int step) {
        if (iv == null) return;
        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        if (lp == null) return;
        float f = factor(step);
        // Only fixed sizes are scaled; MATCH_PARENT and WRAP_CONTENT are negative and stay as they
        // are.
        if (lp.width > 0) lp.width = Math.round(lp.width * f);
        if (lp.height > 0) lp.height = Math.round(lp.height * f);
        // Setting the params back makes the view lay out again at the new size.
        iv.setLayoutParams(lp);
    }

    private static float factor(int step) {
        if (step == 1) return 1 / 0.95f;
        if (step == 2) return 0.95f;
        // Step 0 multiplies by the whole scale, so applying it twice squares it.
        if (step == 0) return scale;
        return 1.0f;
    }
}
