/*
 * The dialog button it is attached to calls EditableUserNote.requestStoragePermissions on the held
 * note, whatever button index is reported.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.EditableUserNote;

public class EditableUserNotePermissionRequest implements DialogInterface.OnClickListener {
    public final EditableUserNote note;

    public EditableUserNotePermissionRequest(EditableUserNote note) {
        this.note = note;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditableUserNote.requestStoragePermissions(note);
    }
}
