/*
 * Click listener that keeps a CollectionNote and, on every click, passes it to the static
 * CollectionNote.onButtonClick, ignoring the view.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.CollectionNote;

public class CollectionNoteClickListener implements View.OnClickListener {
    public final CollectionNote note;

    public CollectionNoteClickListener(CollectionNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        CollectionNote.onButtonClick(this.note);
    }
}
