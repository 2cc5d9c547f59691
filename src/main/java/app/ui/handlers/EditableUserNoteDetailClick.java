/*
 * A tap calls EditableUserNote.toggleDetail on the held note; the tapped view is not inspected.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.EditableUserNote;

public class EditableUserNoteDetailClick implements View.OnClickListener {
    public final EditableUserNote note;

    public EditableUserNoteDetailClick(EditableUserNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View view) {
        EditableUserNote.toggleDetail(note);
    }
}
