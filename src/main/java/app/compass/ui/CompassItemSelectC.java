/*
 * Spinner selection listener that passes the selected index to CompassForm.accessSetMountain; when
 * the selection is cleared no call is made, so nothing in the form changes.
 */
package app.compass.ui;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.luopan.CompassForm;

public class CompassItemSelectC implements AdapterView.OnItemSelectedListener {

    public final CompassForm form;

    public CompassItemSelectC(CompassForm form) {
        this.form = form;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int index, long id) {
        CompassForm.accessSetMountain(form, index);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
