/*
 * Sends a tap on its view to EditableUserNote.onDbSetClick for the held note; the view is not
 * read.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.EditableUserNote;

public class EditableUserNoteDbSetClick implements View.OnClickListener {
    public final EditableUserNote note;

    public EditableUserNoteDbSetClick(EditableUserNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View view) {
        EditableUserNote.onDbSetClick(note);
    }
}
