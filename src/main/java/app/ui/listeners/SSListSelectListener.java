/*
 * Selection listener that passes the kept SSListForm and the chosen position to
 * SSListForm.onListItemSelected on each selection.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.pp.SSListForm;

public class SSListSelectListener implements AdapterView.OnItemSelectedListener {
    public final SSListForm form;

    public SSListSelectListener(SSListForm form) {
        this.form = form;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        SSListForm.onListItemSelected(form, i);
    }
    
    /**
     * Left empty, so clearing the selection sends nothing to the form and its last chosen position
     * stays in effect.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }   
}
