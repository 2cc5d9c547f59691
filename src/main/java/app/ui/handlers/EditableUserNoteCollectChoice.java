/*
 * Copies each tick or untick in a multi-choice dialog into the note's checkedItems array, at the
 * tapped item's position.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.EditableUserNote;

public class EditableUserNoteCollectChoice implements DialogInterface.OnMultiChoiceClickListener {
    public final EditableUserNote note;

    public EditableUserNoteCollectChoice(EditableUserNote note) {
        this.note = note;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // which is the item's position, so checkedItems must be at least as long as the dialog's
        // item list.
        note.checkedItems[which] = isChecked;
    }
}
