package app.ui;

import android.view.View;

import com.example.mls.mdspaipan.PrivateNoteForm;

/**
 * Back arrow of the privacy page: closes it through PrivateNoteForm.finishForm.
 */
public class NoteBackListener implements View.OnClickListener {
    /**
     * Held so the back arrow closes the same privacy page that set this listener.
     */
    public final PrivateNoteForm form;
    public NoteBackListener(PrivateNoteForm form) { this.form = form; }
    @Override
    public void onClick(View v) {
        PrivateNoteForm.finishForm(form);
    }
}
