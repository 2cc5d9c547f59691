/*
 * Click listener that forwards every click to CompassForm.accessOpenJgdxForm for the form it
 * holds, ignoring the clicked view.
 */
package app.compass.ui;

import android.view.View;

import com.example.mls.mdspaipan.luopan.CompassForm;

public class CompassClickC implements View.OnClickListener {

    public final CompassForm form;

    public CompassClickC(CompassForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        CompassForm.accessOpenJgdxForm(form);
    }
}
