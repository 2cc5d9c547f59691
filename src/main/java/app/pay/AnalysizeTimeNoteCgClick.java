/*
 * Routes a view click to AnalysizeTimeNote.onCgButtonClick for the note captured at construction;
 * the clicked view is ignored.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.AnalysizeTimeNote;

public class AnalysizeTimeNoteCgClick implements View.OnClickListener {

    public final AnalysizeTimeNote note;

    public AnalysizeTimeNoteCgClick(AnalysizeTimeNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        AnalysizeTimeNote.onCgButtonClick(note);
    }

}
