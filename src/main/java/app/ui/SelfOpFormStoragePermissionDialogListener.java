/*
 * Dialog click handler that calls SelfOpForm.runRequestStoragePermissions for the stored form,
 * regardless of which button index was pressed.
 */
package app.ui;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.SelfOpForm;

public class SelfOpFormStoragePermissionDialogListener implements DialogInterface.OnClickListener {
    public final SelfOpForm form;

    public SelfOpFormStoragePermissionDialogListener(SelfOpForm form) { this.form = form; }

    @Override public void onClick(DialogInterface dialog, int which) {
        SelfOpForm.runRequestStoragePermissions(form);
    }
}
