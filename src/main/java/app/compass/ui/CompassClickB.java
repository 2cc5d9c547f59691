/*
 * Click listener that forwards every click to CompassForm.accessOpenBzPaiPanForm for the form it
 * holds, whichever view was clicked.
 */
package app.compass.ui;

import android.view.View;

import com.example.mls.mdspaipan.luopan.CompassForm;

public class CompassClickB implements View.OnClickListener {

    public final CompassForm form;

    public CompassClickB(CompassForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        CompassForm.accessOpenBzPaiPanForm(form);
    }
}
