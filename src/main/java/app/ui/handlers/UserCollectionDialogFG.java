/*
 * On a dialog button, loads the stored form's export options and then exports its collections;
 * within one click the load always runs before the export.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.UserCollectionListForm;

public class UserCollectionDialogFG implements DialogInterface.OnClickListener {
    public final UserCollectionListForm form;

    public UserCollectionDialogFG(UserCollectionListForm form) {
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserCollectionListForm.loadExportOptions(form);
        UserCollectionListForm.exportCollections(form);
    }
}
