/*
 * On any button, calls onDeleteConfirmed with the form's pendingItemIndex as read at click time,
 * so the form must set that index before the dialog is answered.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.UserCollectionListForm;

public class UserCollectionDialogC implements DialogInterface.OnClickListener {
    public final UserCollectionListForm form;

    public UserCollectionDialogC(UserCollectionListForm form) {
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserCollectionListForm.onDeleteConfirmed(form, form.pendingItemIndex);
    }
}
