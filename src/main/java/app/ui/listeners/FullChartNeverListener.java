/*
 * Stores true through AppSettings.setNosBzpPtypeSet, with the chart screen as the settings
 * context; unlike the 需要 button, it leaves the chart mode unchanged.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import app.hints.AppSettings;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * "不再提醒" of the full-chart prompt.
 */
public class FullChartNeverListener implements DialogInterface.OnClickListener {
    public final BzShowForm form;

    public FullChartNeverListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppSettings.setNosBzpPtypeSet(form, true);
    }
}
