/*
 * Dialog handler that starts the storage permission request by calling requestStoragePermissions
 * on its form; the dialog and which arguments are not read.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.UserCollectionListForm;

public class CollectionListRequestPermissionDialogListener implements DialogInterface.OnClickListener {
    public final UserCollectionListForm target;
    public CollectionListRequestPermissionDialogListener(UserCollectionListForm target) { this.target = target; }
    @Override public void onClick(DialogInterface dialog, int which) { UserCollectionListForm.requestStoragePermissions(target); }
}
