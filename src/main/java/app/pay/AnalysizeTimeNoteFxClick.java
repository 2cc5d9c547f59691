/*
 * Routes a view click to AnalysizeTimeNote.onFxButtonClick for the wrapped note; the clicked view
 * is not consulted.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.AnalysizeTimeNote;

public class AnalysizeTimeNoteFxClick implements View.OnClickListener {

    public final AnalysizeTimeNote note;

    public AnalysizeTimeNoteFxClick(AnalysizeTimeNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        AnalysizeTimeNote.onFxButtonClick(note);
    }

}
