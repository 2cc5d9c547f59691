/*
 * Click listener that forwards every click to CompassForm.finishForm for the form it holds,
 * ignoring the clicked view.
 */
package app.compass.ui;

import android.view.View;

import com.example.mls.mdspaipan.luopan.CompassForm;

public class CompassClickE implements View.OnClickListener {

    public final CompassForm form;

    public CompassClickE(CompassForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        CompassForm.finishForm(form);
    }
}
