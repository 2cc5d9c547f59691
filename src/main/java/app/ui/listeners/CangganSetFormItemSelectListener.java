/*
 * Spinner selection handler that forwards each chosen position to CangganSetForm.selectBranchItem,
 * along with the fixed arguments "亥" and 2.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.pp.CangganSetForm;

public class CangganSetFormItemSelectListener implements AdapterView.OnItemSelectedListener {
    public final CangganSetForm activity;

    public CangganSetFormItemSelectListener(CangganSetForm activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // The position is passed straight through, and the row view and id are unused.
        CangganSetForm.selectBranchItem(activity, "亥", 2, position);
    }

    /**
     * Losing the selection does nothing, so the form keeps whatever was last applied.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
