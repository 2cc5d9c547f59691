/*
 * Spinner selection listener that passes the selected position to CompassForm.setLeftSelection;
 * when the selection is cleared no call is made, so nothing in the form changes.
 */
package app.compass.ui;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.luopan.CompassForm;

public class CompassItemSelectA implements AdapterView.OnItemSelectedListener {

    public final CompassForm form;

    public CompassItemSelectA(CompassForm form) {
        this.form = form;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        CompassForm.setLeftSelection(form, position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
