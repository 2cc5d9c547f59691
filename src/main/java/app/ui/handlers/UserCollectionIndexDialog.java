/*
 * List dialog listener bound to one item index fixed at construction: choice 0 asks to confirm
 * deleting that item through confirmDelete, and choice 1 calls onNetCollectClick for it.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.UserCollectionListForm;

public class UserCollectionIndexDialog implements DialogInterface.OnClickListener {
    public final UserCollectionListForm form;
    public final int index;

    public UserCollectionIndexDialog(UserCollectionListForm form, int index) {
        this.form = form;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            UserCollectionListForm.confirmDelete(form, index);
        }
        // Any other choice does nothing; the two checks are separate ifs but a single value can
        // match at most one.
        if (which == 1) {
            UserCollectionListForm.onNetCollectClick(form, index);
        }
    }
}
