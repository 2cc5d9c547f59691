/*
 * Sends every click to BzShareNote.onShareClick with the note captured at construction, ignoring
 * the clicked view.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.BzShareNote;

public class BzShareNoteClickA implements View.OnClickListener {
    public final BzShareNote note;

    public BzShareNoteClickA(BzShareNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View view) {
        BzShareNote.onShareClick(note);
    }
}
