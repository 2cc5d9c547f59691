/*
 * Hands the tapped grid position to the static BzShowForm.showLuck together with the form supplied
 * at construction.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * A luck period (大运) tapped in the luck grid.
 */
public class ChartItemClickListener implements AdapterView.OnItemClickListener {
    public final BzShowForm form;

    public ChartItemClickListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the adapter position is passed and the row id is ignored, so showLuck indexes by
        // position.
        BzShowForm.showLuck(form, position);
    }
}
