/*
 * Click listener that forwards every click to CompassForm.accessOpenLpjzForm for the form it
 * holds, ignoring the clicked view.
 */
package app.compass.ui;

import android.view.View;

import com.example.mls.mdspaipan.luopan.CompassForm;

public class CompassClickD implements View.OnClickListener {

    public final CompassForm form;

    public CompassClickD(CompassForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        CompassForm.accessOpenLpjzForm(form);
    }
}
