/*
 * Checked-change listener that hands each new checked state straight to
 * CompassForm.setZiSetVisible, so the form alone decides what that state shows or hides.
 */
package app.compass.ui;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.luopan.CompassForm;

public class CompassFlagToggle implements CompoundButton.OnCheckedChangeListener {

    public final CompassForm form;

    public CompassFlagToggle(CompassForm form) {
        this.form = form;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        CompassForm.setZiSetVisible(form, checked);
    }
}
