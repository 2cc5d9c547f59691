/*
 * Dialog handler that sends the user toward settings by calling
 * UserCollectionListForm.onOpenSettingsClick on its form, for any button it is set on.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.UserCollectionListForm;

public class CollectionListSettingsDialogListener implements DialogInterface.OnClickListener {
    public final UserCollectionListForm target;
    public CollectionListSettingsDialogListener(UserCollectionListForm target) { this.target = target; }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserCollectionListForm.onOpenSettingsClick(target);
    }
}
