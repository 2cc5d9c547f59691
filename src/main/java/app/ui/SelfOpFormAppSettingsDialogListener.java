/*
 * Dialog click handler that calls SelfOpForm.runOpenAppSettings for the stored form, whichever
 * button index the dialog reports.
 */
package app.ui;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.SelfOpForm;

public class SelfOpFormAppSettingsDialogListener implements DialogInterface.OnClickListener {
    public final SelfOpForm form;

    public SelfOpFormAppSettingsDialogListener(SelfOpForm form) { this.form = form; }

    @Override public void onClick(DialogInterface dialog, int which) {
        SelfOpForm.runOpenAppSettings(form);
    }
}
