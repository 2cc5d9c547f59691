/*
 * Refreshes the footer of the captured BzShowForm when a dialog button is pressed. The button
 * index is ignored, so any button it is attached to does the same.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.pp.BzShowForm;

public class ShowFormDeleteDialogListener implements DialogInterface.OnClickListener {
    public final BzShowForm form;

    public ShowFormDeleteDialogListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        BzShowForm.refreshFooter(form);
    }
}
