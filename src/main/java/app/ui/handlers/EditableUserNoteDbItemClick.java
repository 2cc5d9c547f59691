/*
 * Stores the tapped row's position as the note's selectedIndex, then calls
 * EditableUserNote.selectDatabase.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.Us.EditableUserNote;

public class EditableUserNoteDbItemClick implements AdapterView.OnItemClickListener {
    public final EditableUserNote note;

    public EditableUserNoteDbItemClick(EditableUserNote note) {
        this.note = note;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The index is written first so that it is already in place when selectDatabase runs.
        note.selectedIndex = position;
        EditableUserNote.selectDatabase(note);
    }
}
