package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * Switches the chart back to the traditional mode (传统).
 */
public class SwitchTraditionListener implements View.OnClickListener {
    public final BzShowForm form;

    public SwitchTraditionListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // Mode 0 is traditional. SwitchToAnalysisClickListener sets mode 3.
        form.changeMode(0);
    }
}
