/*
 * Gives the export dialog's cancel button a listener with an empty body, so pressing it runs no
 * code of the form.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.UserCollectionListForm;

/** Cancel of the export dialog: nothing is exported. */
public class ExportCancelListener implements DialogInterface.OnClickListener {
    public final UserCollectionListForm form;

    public ExportCancelListener(UserCollectionListForm form) {
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
