package app.ui.listeners;

import android.content.DialogInterface;
import app.hints.AppSettings;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * "调整" of the 神煞-order prompt: lists 神煞 by year, month, day and hour pillar and redraws.
 */
public class MingGongAdjustListener implements DialogInterface.OnClickListener {
    public final BzShowForm form;

    public MingGongAdjustListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Store the grouping switch off before the restart, so the redrawn chart already lists 神煞
        // by pillar.
        AppSettings.setTypeShensha(form, false);
        form.restartActivity();
    }
}
