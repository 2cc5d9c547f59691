/*
 * Routes a view click to AnalysizeTimeNote.closeNote for the wrapped note, without looking at
 * which view was clicked.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.AnalysizeTimeNote;

public class AnalysizeTimeNoteCloseClick implements View.OnClickListener {

    public final AnalysizeTimeNote note;

    public AnalysizeTimeNoteCloseClick(AnalysizeTimeNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        AnalysizeTimeNote.closeNote(note);
    }
}
