/*
 * Dialog button listener that, for whichever button it is attached to, first discards the note's
 * edits and only then closes its editor.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.EditableUserNote;

public class EditableUserNoteDialogHI implements DialogInterface.OnClickListener {
    public final EditableUserNote note;

    public EditableUserNoteDialogHI(EditableUserNote note) {
        this.note = note;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditableUserNote.discardEdits(note);
        EditableUserNote.closeEditor(note);
    }
}
