/*
 * Checked-change listener that shows form.paiqixingLayout when checked and makes it INVISIBLE (4)
 * when unchecked, so the hidden layout still keeps its space and surrounding views don't shift.
 */
package app.compass.ui;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.luopan.CompassForm;

public class CompassPanelToggle implements CompoundButton.OnCheckedChangeListener {

    public final CompassForm form;

    public CompassPanelToggle(CompassForm form) {
        this.form = form;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            form.paiqixingLayout.setVisibility(0);
        } else {
            form.paiqixingLayout.setVisibility(4);
        }
    }
}
