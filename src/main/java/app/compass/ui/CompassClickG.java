/*
 * Click listener that forwards every click to CompassForm.togglePanel for the form it holds,
 * ignoring the clicked view.
 */
package app.compass.ui;

import android.view.View;

import com.example.mls.mdspaipan.luopan.CompassForm;

public class CompassClickG implements View.OnClickListener {

    public final CompassForm form;

    public CompassClickG(CompassForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        CompassForm.togglePanel(form);
    }
}
