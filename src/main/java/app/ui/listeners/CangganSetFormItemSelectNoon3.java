/*
 * Spinner listener bound to slot 3 of the 午 entry on a CangganSetForm; each selection forwards
 * that slot and the chosen position to applySelection.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.pp.CangganSetForm;

public class CangganSetFormItemSelectNoon3 implements AdapterView.OnItemSelectedListener {
    public final CangganSetForm form;

    public CangganSetFormItemSelectNoon3(CangganSetForm form) { this.form = form; }

    @Override
    public void onItemSelected(AdapterView<?> p, View v, int pos, long id) {
        CangganSetForm.applySelection(form, "午", 3, pos);
    }

    /**
     * Clearing the selection does nothing, so the form keeps whatever value was last applied.
     */
    @Override
    public void onNothingSelected(AdapterView<?> p) { }
}
