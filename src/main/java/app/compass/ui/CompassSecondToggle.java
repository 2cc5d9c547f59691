/*
 * Stores the checked state in form.showDirection, then shows jiugongText when it is true or makes
 * it INVISIBLE (keeping its space) when false; the field is written first because the branch reads
 * it back.
 */
package app.compass.ui;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.luopan.CompassForm;

public class CompassSecondToggle implements CompoundButton.OnCheckedChangeListener {

    public final CompassForm form;

    public CompassSecondToggle(CompassForm form) {
        this.form = form;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        form.showDirection = checked;
        if (form.showDirection) {
            form.jiugongText.setVisibility(0);
        } else {
            form.jiugongText.setVisibility(4);
        }
    }
}
