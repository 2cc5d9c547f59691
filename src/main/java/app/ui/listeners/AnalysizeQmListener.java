package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * Opens Qimen from the analysis labels of the chart.
 */
public class AnalysizeQmListener implements View.OnClickListener {
    public final BzShowForm form;

    public AnalysizeQmListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // Static helper taking the form. Which label was clicked does not affect it.
        BzShowForm.openQimenChart(form);
    }
}
