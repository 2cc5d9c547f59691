/*
 * Calls CsListShowForm.handleDialogCancel for the wrapped form on any dialog click; both the
 * dialog and the which value are ignored.
 */
package app.pay;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.cs.CsListShowForm;

public class CsListShowFormCancelDialog implements DialogInterface.OnClickListener {

    public final CsListShowForm form;

    public CsListShowFormCancelDialog(CsListShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CsListShowForm.handleDialogCancel(form);
    }
}
