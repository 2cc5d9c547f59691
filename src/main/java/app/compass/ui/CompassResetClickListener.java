/*
 * Click handler that calls CompassForm.lockCompass on the form supplied at construction each time
 * the view is clicked; the view argument is unused.
 */
package app.compass.ui;

import android.view.View;

import com.example.mls.mdspaipan.luopan.CompassForm;

public class CompassResetClickListener implements View.OnClickListener {

    public final CompassForm compassForm;

    public CompassResetClickListener(CompassForm form) {
        super();
        this.compassForm = form;
    }

    @Override
    public void onClick(View v) {
        CompassForm.lockCompass(compassForm);
    }

}
