/*
 * Passes each spinner selection to CangganSetForm.onCangganSelected, tagged with the branch and
 * slot fixed at construction, so one class can serve many spinners.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.pp.CangganSetForm;

/**
 * A hidden-stem spinner of one branch and slot that no named listener serves.
 */
public class CangganSetSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final CangganSetForm form;
    public final String branch;
    /**
     * Slot of the hidden stem within the branch, handed over unchanged with the chosen position.
     */
    public final int slot;

    public CangganSetSpinnerListener(CangganSetForm form, String branch, int slot) {
        this.form = form;
        this.branch = branch;
        this.slot = slot;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        CangganSetForm.onCangganSelected(form, branch, slot, position);
    }

    /**
     * Clearing the selection makes no call to the form.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
