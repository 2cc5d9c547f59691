/*
 * Dialog click handler that calls SelfOpForm.runLogout for the stored form, whatever button index
 * the dialog reports.
 */
package app.ui;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.SelfOpForm;

public class SelfOpFormLogoutDialogListener implements DialogInterface.OnClickListener {
    public final SelfOpForm form;

    public SelfOpFormLogoutDialogListener(SelfOpForm form) { this.form = form; }

    @Override public void onClick(DialogInterface dialog, int which) {
        SelfOpForm.runLogout(form);
    }
}
