/*
 * Pressing the dialog button it is attached to calls EditableUserNote.onOpenSettingsClick for the
 * held note, whatever the button index.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.EditableUserNote;

public class EditableUserNoteOpenSettings implements DialogInterface.OnClickListener {
    public final EditableUserNote note;

    public EditableUserNoteOpenSettings(EditableUserNote note) {
        this.note = note;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditableUserNote.onOpenSettingsClick(note);
    }
}
