/*
 * Spinner selection listener that passes the selected position to CompassForm.setRightSelection;
 * when the selection is cleared no call is made, so nothing in the form changes.
 */
package app.compass.ui;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.luopan.CompassForm;

public class CompassItemSelectB implements AdapterView.OnItemSelectedListener {

    public final CompassForm form;

    public CompassItemSelectB(CompassForm form) {
        this.form = form;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        CompassForm.setRightSelection(form, position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
