/*
 * Routes a view click to CeSuanNoteForm.closeForm for the form captured at construction; the
 * clicked view is ignored.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.CeSuanNoteForm;

public class CeSuanNoteFormCloseClick implements View.OnClickListener {

    public final CeSuanNoteForm form;

    public CeSuanNoteFormCloseClick(CeSuanNoteForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        CeSuanNoteForm.closeForm(form);
    }
}
