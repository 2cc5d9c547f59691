package app.ui.listeners;

import android.content.DialogInterface;
import app.hints.AppSettings;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * "需要" of the full-chart prompt: switches to and keeps the full (传统) mode.
 */
public class FullChartYesListener implements DialogInterface.OnClickListener {
    public final BzShowForm form;

    public FullChartYesListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Stores first, then switches, so the saved type and the shown mode both become 0.
        AppSettings.setBzPaiPanType(form, 0);
        form.changeMode(0);
    }
}
