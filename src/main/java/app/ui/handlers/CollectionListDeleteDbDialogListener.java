/*
 * Confirm handler for the delete dialog: any button it is attached to calls
 * UserCollectionListForm.onDeleteDbConfirmed on the form it was built with.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.UserCollectionListForm;

public class CollectionListDeleteDbDialogListener implements DialogInterface.OnClickListener {
    public final UserCollectionListForm target;
    public CollectionListDeleteDbDialogListener(UserCollectionListForm target) { this.target = target; }
    /**
     * The which argument is ignored, so this should only be set on the confirming button.
     */
    @Override public void onClick(DialogInterface dialog, int which) { UserCollectionListForm.onDeleteDbConfirmed(target); }
}
