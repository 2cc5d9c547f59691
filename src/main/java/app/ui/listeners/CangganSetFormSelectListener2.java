/*
 * Passes each spinner choice to CangganSetForm.updateCanggan for branch 戌 in slot 2, with the
 * chosen position. Clearing the selection leaves the form unchanged.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.pp.CangganSetForm;

public class CangganSetFormSelectListener2 implements AdapterView.OnItemSelectedListener {
    public final CangganSetForm form;

    public CangganSetFormSelectListener2(CangganSetForm form) {
        this.form = form;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        CangganSetForm.updateCanggan(form, "戌", 2, position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
