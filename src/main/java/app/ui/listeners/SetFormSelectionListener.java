/*
 * Sends every item selection in its adapter view to CangganSetForm.applySelection, along with the
 * held form, the fixed key "丑", a fixed 0 and the selected position. Clearing the selection leaves
 * the form untouched.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.pp.CangganSetForm;

public class SetFormSelectionListener implements AdapterView.OnItemSelectedListener {
    public final CangganSetForm form;

    public SetFormSelectionListener(CangganSetForm form) {
        this.form = form;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        CangganSetForm.applySelection(form, "丑", 0, position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
