/*
 * Selection handler that passes the chosen item position, with the stored form, to
 * CompassForm.accessSetZuoDirection, so the adapter's item order decides the value received; an
 * empty selection changes nothing.
 */
package app.compass.ui;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.luopan.CompassForm;

public class CompassIndexSelectedListener implements AdapterView.OnItemSelectedListener {

    public final CompassForm compassForm;

    public CompassIndexSelectedListener(CompassForm form) {
        super();
        this.compassForm = form;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
        CompassForm.accessSetZuoDirection(compassForm, pos);
    }

    @Override
    public void onNothingSelected(AdapterView<?> v) {
    }

}
