/*
 * Checked-change listener that copies the new state into form.zuoxiangEnabled, then shows
 * zuoxiangText when on or hides it as INVISIBLE (keeping its space) when off.
 */
package app.compass.ui;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.luopan.CompassForm;

public class CompassDirectionToggle implements CompoundButton.OnCheckedChangeListener {

    public final CompassForm form;

    public CompassDirectionToggle(CompassForm form) {
        this.form = form;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        form.zuoxiangEnabled = checked;
        if (!form.zuoxiangEnabled) {
            // Turning off also resets the arrow label to a fixed prompt; turning on leaves that
            // label unchanged.
            form.zuoxiangArrowText.setText("指向所量方向");
            form.zuoxiangText.setVisibility(4);
        } else {
            form.zuoxiangText.setVisibility(0);
        }
    }
}
