/*
 * Checked-change listener that shows form.toolLayout as VISIBLE (0) when checked and as GONE (8)
 * when unchecked, so the unchecked layout gives up its space.
 */
package app.compass.ui;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.example.mls.mdspaipan.luopan.CompassForm;

public class CompassLayerToggle implements CompoundButton.OnCheckedChangeListener {

    public final CompassForm form;

    public CompassLayerToggle(CompassForm form) {
        this.form = form;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        LinearLayout layout;
        int visibility;
        if (checked) {
            layout = form.toolLayout;
            // A null toolLayout makes the change a no-op instead of throwing; the same guard is
            // repeated in the other branch before the single setVisibility call.
            if (layout == null) return;
            visibility = 0;
        } else {
            layout = form.toolLayout;
            if (layout == null) return;
            visibility = 8;
        }
        layout.setVisibility(visibility);
    }
}
