/*
 * Dialog listener whose click does nothing; the UserCollectionListForm handed to the constructor
 * is neither stored nor used.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.UserCollectionListForm;

public class UserCollectionNoopOd implements DialogInterface.OnClickListener {
    public UserCollectionNoopOd(UserCollectionListForm form) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
