/*
 * Dialog button handler that asks BzShowForm to refresh the detail of the form captured at
 * construction.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.pp.BzShowForm;

public class BzShowFormConfirmListener implements DialogInterface.OnClickListener {
    public final BzShowForm form;

    public BzShowFormConfirmListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so every button wired to this listener runs the same
        // refresh.
        BzShowForm.refreshDetail(form);
    }
}
