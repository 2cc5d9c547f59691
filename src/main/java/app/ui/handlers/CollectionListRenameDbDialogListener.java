/*
 * Dialog handler that applies a database rename by calling UserCollectionListForm.confirmRenameDb
 * on its form, whichever button it is attached to.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.UserCollectionListForm;

public class CollectionListRenameDbDialogListener implements DialogInterface.OnClickListener {
    public final UserCollectionListForm target;
    public CollectionListRenameDbDialogListener(UserCollectionListForm target) { this.target = target; }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserCollectionListForm.confirmRenameDb(target);
    }
}
