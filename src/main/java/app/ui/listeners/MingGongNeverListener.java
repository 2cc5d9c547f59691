/*
 * Dialog button handler that stores true through AppSettings.setNosShenshaSet on the chart form
 * whenever it is pressed.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import app.hints.AppSettings;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * "不再提醒" of the 神煞-order prompt.
 */
public class MingGongNeverListener implements DialogInterface.OnClickListener {
    public final BzShowForm form;

    public MingGongNeverListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike the adjust button, the form is not restarted, so the chart stays as drawn.
        AppSettings.setNosShenshaSet(form, true);
    }
}
