/*
 * Click handler that forwards each tap to CompassForm.accessOpenSpaceNote with the form supplied
 * at construction, whichever view was clicked.
 */
package app.compass.ui;

import android.view.View;

import com.example.mls.mdspaipan.luopan.CompassForm;

public class CompassClickListener implements View.OnClickListener {

    public final CompassForm compassForm;

    public CompassClickListener(CompassForm form) {
        super();
        this.compassForm = form;
    }

    @Override
    public void onClick(View arg0) {
        CompassForm.accessOpenSpaceNote(compassForm);
    }

}
