/*
 * A dialog button listener that hands the controller and its selectedItem to the static
 * UserNetCollectionListForm.onDeleteConfirm.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.UserNetCollectionListForm;

/** Deletes the long-pressed item from the online collection. */
public class UserNetCollectionFormDeleteListener implements DialogInterface.OnClickListener {
    public final UserNetCollectionListForm m_controller;

    public UserNetCollectionFormDeleteListener(UserNetCollectionListForm m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // selectedItem is read when the button is pressed, not at construction, so its value at
        // that moment is what gets deleted.
        UserNetCollectionListForm.onDeleteConfirm(m_controller, m_controller.selectedItem);
    }
}
