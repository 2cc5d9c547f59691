/*
 * Routes a view click to ShowMostYearNote.noteClick for the wrapped note, the same call that
 * ShowMostYearNoteClick makes.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.ShowMostYearNote;

public class ShowMostYearNoteTitleClick implements View.OnClickListener {

    public final ShowMostYearNote note;

    public ShowMostYearNoteTitleClick(ShowMostYearNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        ShowMostYearNote.noteClick(note);
    }
}
