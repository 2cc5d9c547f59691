/*
 * Dialog click handler that calls SelfOpForm.runShowStorageWarning for the stored form, whichever
 * button index the dialog reports.
 */
package app.ui;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.SelfOpForm;

public class SelfOpFormStorageWarningDialogListener implements DialogInterface.OnClickListener {
    public final SelfOpForm form;

    public SelfOpFormStorageWarningDialogListener(SelfOpForm form) { this.form = form; }

    @Override public void onClick(DialogInterface dialog, int which) {
        SelfOpForm.runShowStorageWarning(form);
    }
}
