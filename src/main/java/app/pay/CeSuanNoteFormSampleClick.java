/*
 * Routes a view click to CeSuanNoteForm.openSample for the wrapped form.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.CeSuanNoteForm;

public class CeSuanNoteFormSampleClick implements View.OnClickListener {

    public final CeSuanNoteForm form;

    public CeSuanNoteFormSampleClick(CeSuanNoteForm form) {
        this.form = form;
    }

    /**
     * The second argument is a constant, the same for every instance and every click.
     */
    @Override
    public void onClick(View v) {
        CeSuanNoteForm.openSample(form, "4001234567");
    }
}
