/*
 * Routes a view click to CeSuanNoteForm.showNotice for the form captured at construction; the
 * clicked view is ignored.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.CeSuanNoteForm;

public class CeSuanNoteFormNoticeClick implements View.OnClickListener {

    public final CeSuanNoteForm form;

    public CeSuanNoteFormNoticeClick(CeSuanNoteForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        CeSuanNoteForm.showNotice(form);
    }
}
