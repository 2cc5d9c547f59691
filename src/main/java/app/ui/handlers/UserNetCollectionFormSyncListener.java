/*
 * Dialog button handler that passes the form and its selectedItem, read when the button is
 * pressed, to the static onSyncConfirm; the which index, named arg1 here, is ignored.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.UserNetCollectionListForm;

public class UserNetCollectionFormSyncListener implements DialogInterface.OnClickListener {
    public final UserNetCollectionListForm m_controller;

    public UserNetCollectionFormSyncListener(UserNetCollectionListForm m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        UserNetCollectionListForm.onSyncConfirm(m_controller, m_controller.selectedItem);
    }
}
