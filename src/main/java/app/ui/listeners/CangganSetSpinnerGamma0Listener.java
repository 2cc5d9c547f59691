/*
 * Spinner listener that reports each selection to CangganSetForm.onCangganSelected with the fixed
 * text 卯, slot 0 and the chosen position.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.pp.CangganSetForm;

public class CangganSetSpinnerGamma0Listener implements AdapterView.OnItemSelectedListener {
    public final CangganSetForm form;
    
    public CangganSetSpinnerGamma0Listener(CangganSetForm form) {
        this.form = form;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        CangganSetForm.onCangganSelected(form, "卯", 0, i);
    }
    
    /**
     * Left empty, so clearing the selection sends nothing to the form.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
    
}
