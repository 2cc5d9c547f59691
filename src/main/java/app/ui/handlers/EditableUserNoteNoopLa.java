/*
 * Dialog listener whose click does nothing; the EditableUserNote handed to the constructor is
 * neither stored nor used.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.EditableUserNote;

public class EditableUserNoteNoopLa implements DialogInterface.OnClickListener {
    public EditableUserNoteNoopLa(EditableUserNote note) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
