/*
 * Selection handler that forwards the raw adapter position, with the stored form, to
 * CompassForm.setDiyunIndex; onNothingSelected leaves the form untouched.
 */
package app.compass.ui;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.luopan.CompassForm;

public class CompassTypeSelectedListener implements AdapterView.OnItemSelectedListener {

    public final CompassForm compassForm;

    public CompassTypeSelectedListener(CompassForm form) {
        super();
        this.compassForm = form;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
        
        CompassForm.setDiyunIndex(compassForm, pos);
    }

    @Override
    public void onNothingSelected(AdapterView<?> v) {
    }

}
