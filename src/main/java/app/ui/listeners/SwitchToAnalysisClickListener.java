/*
 * Turns a click into BzShowForm.changeMode(3); the traditional listener passes 0 to the same call,
 * so only this constant picks the mode.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * Switches the chart to the analysis mode (分析).
 */
public class SwitchToAnalysisClickListener implements View.OnClickListener {
    public final BzShowForm form;

    public SwitchToAnalysisClickListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // The form keeps the mode itself; this listener holds no state of its own.
        form.changeMode(3);
    }
}
