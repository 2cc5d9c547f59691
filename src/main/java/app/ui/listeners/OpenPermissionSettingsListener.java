/*
 * Dialog button handler that calls the held form's openAppSettings when pressed.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import app.hints.AppSettings;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * "立即开启" after a denial: opens the app settings page.
 */
public class OpenPermissionSettingsListener implements DialogInterface.OnClickListener {
    public final BzShowForm form;

    public OpenPermissionSettingsListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which index is ignored, so this handler can be attached to any single button of the
        // dialog.
        form.openAppSettings();
    }
}
