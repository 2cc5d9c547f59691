/*
 * Dialog button handler whose click body is empty, so pressing the button adds nothing to the
 * dialog's default handling.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.UserNetCollectionListForm;

public class UserNetCollectionFormDismissListener implements DialogInterface.OnClickListener {
    public UserNetCollectionFormDismissListener(UserNetCollectionListForm m_controller) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
