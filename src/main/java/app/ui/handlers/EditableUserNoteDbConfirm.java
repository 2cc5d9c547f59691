/*
 * Calls EditableUserNote.refreshDbName on the held note when its dialog button is pressed,
 * whatever the button index.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.EditableUserNote;

public class EditableUserNoteDbConfirm implements DialogInterface.OnClickListener {
    public final EditableUserNote note;

    public EditableUserNoteDbConfirm(EditableUserNote note) {
        this.note = note;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditableUserNote.refreshDbName(note);
    }
}
