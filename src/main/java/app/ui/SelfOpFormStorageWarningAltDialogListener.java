/*
 * Dialog click handler that calls SelfOpForm.runShowStorageWarning for the stored form.
 * SelfOpFormStorageWarningDialogListener does exactly the same on its clicks.
 */
package app.ui;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.SelfOpForm;

public class SelfOpFormStorageWarningAltDialogListener implements DialogInterface.OnClickListener {
    public final SelfOpForm form;

    public SelfOpFormStorageWarningAltDialogListener(SelfOpForm form) { this.form = form; }

    @Override public void onClick(DialogInterface dialog, int which) {
        SelfOpForm.runShowStorageWarning(form);
    }
}
