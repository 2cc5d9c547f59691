package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * Opens the paid analysis (测算) for this chart.
 */
public class CsClickListener implements View.OnClickListener {
    public final BzShowForm form;

    public CsClickListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // Opens the paid analysis note for the chart this form shows.
        form.openCeSuanNote();
    }
}
