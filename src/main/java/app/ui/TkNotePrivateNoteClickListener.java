/*
 * View click listener that passes the held TkNote to the static openPrivateNoteForm method each
 * time the view is clicked.
 */
package app.ui;

import android.view.View;

public class TkNotePrivateNoteClickListener implements View.OnClickListener {
    public final com.example.mls.mdspaipan.TkNote note;

    public TkNotePrivateNoteClickListener(com.example.mls.mdspaipan.TkNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        com.example.mls.mdspaipan.TkNote.openPrivateNoteForm(note);
    }
}
