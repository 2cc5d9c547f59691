/*
 * Sets form.sexIndex to 1 only when this button becomes checked; unchecking leaves the value
 * alone, and CompassModeZeroCheck sets 0 when its own button is checked.
 */
package app.compass.ui;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.luopan.CompassForm;

public class CompassModeOneCheck implements CompoundButton.OnCheckedChangeListener {

    public final CompassForm form;

    public CompassModeOneCheck(CompassForm form) {
        this.form = form;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            form.sexIndex = 1;
        }
    }
}
