package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * Opens the analysis of the selected luck period.
 */
public class LuckSsListener implements View.OnClickListener {
    public final BzShowForm form;

    public LuckSsListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // Analyses whichever luck period the form has selected when the tap happens.
        form.openLuckAnalysis();
    }
}
