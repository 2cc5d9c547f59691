/*
 * Routes a tap on a flow-hour cell to BzShowForm.selectTime for the chart screen captured at
 * construction.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * A flow hour (流时) tapped.
 */
public class FlowTimeClickListener implements AdapterView.OnItemClickListener {
    public final BzShowForm form;

    public FlowTimeClickListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cell's adapter position goes through unchanged as the index; the view and row id are
        // unused.
        BzShowForm.selectTime(form, position);
    }
}
