/*
 * Dialog handler that calls showStoragePermissionDenied on the form for any button it is set on;
 * it behaves exactly like the cancel listener.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.UserCollectionListForm;

public class CollectionListPermissionDeniedListener implements DialogInterface.OnClickListener {
    public final UserCollectionListForm target;
    public CollectionListPermissionDeniedListener(UserCollectionListForm target) { this.target = target; }
    @Override public void onClick(DialogInterface dialog, int which) { UserCollectionListForm.showStoragePermissionDenied(target); }
}
