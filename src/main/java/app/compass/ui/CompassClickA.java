/*
 * Click listener that forwards every click to CompassForm.accessOpenFeiXingForm for the form it
 * holds, whichever view was clicked.
 */
package app.compass.ui;

import android.view.View;

import com.example.mls.mdspaipan.luopan.CompassForm;

public class CompassClickA implements View.OnClickListener {

    public final CompassForm form;

    public CompassClickA(CompassForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        CompassForm.accessOpenFeiXingForm(form);
    }
}
