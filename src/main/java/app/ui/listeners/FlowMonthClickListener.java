/*
 * Routes a tap on a flow-month cell to BzShowForm.selectMonth for the chart screen captured at
 * construction.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * A flow month (流月) tapped.
 */
public class FlowMonthClickListener implements AdapterView.OnItemClickListener {
    public final BzShowForm form;

    public FlowMonthClickListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cell's adapter position goes through unchanged as the index; the view and row id are
        // unused.
        BzShowForm.selectMonth(form, position);
    }
}
