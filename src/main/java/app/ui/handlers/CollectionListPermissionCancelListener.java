/*
 * Dialog handler that, for any button it is set on, calls showStoragePermissionDenied on the form,
 * treating a cancel as a refused storage permission.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.UserCollectionListForm;

public class CollectionListPermissionCancelListener implements DialogInterface.OnClickListener {
    public final UserCollectionListForm target;
    public CollectionListPermissionCancelListener(UserCollectionListForm target) { this.target = target; }
    @Override public void onClick(DialogInterface dialog, int which) { UserCollectionListForm.showStoragePermissionDenied(target); }
}
