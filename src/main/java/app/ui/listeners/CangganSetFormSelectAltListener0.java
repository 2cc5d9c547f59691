/*
 * Passes each spinner choice to CangganSetForm.updateCanggan for branch 亥 in slot 0, with the
 * chosen position. Clearing the selection does nothing.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.pp.CangganSetForm;

public class CangganSetFormSelectAltListener0 implements AdapterView.OnItemSelectedListener {
    public final CangganSetForm form;

    public CangganSetFormSelectAltListener0(CangganSetForm form) {
        this.form = form;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // The position is passed unchanged, so the spinner's item order must match what
        // updateCanggan expects for this slot.
        CangganSetForm.updateCanggan(form, "亥", 0, position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


}
