/*
 * Dialog listener whose click does nothing; the EditableUserNote handed to the constructor is
 * neither stored nor used.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.EditableUserNote;

public class EditableUserNoteNoopNa implements DialogInterface.OnClickListener {
    public EditableUserNoteNoopNa(EditableUserNote note) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
