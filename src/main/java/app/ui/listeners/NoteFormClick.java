/*
 * Click listener that closes the wrapped NoteForm through NoteForm.closeForm, holding only the
 * form reference.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.NoteForm;

public class NoteFormClick implements View.OnClickListener {
    public final NoteForm form;

    public NoteFormClick(NoteForm form) { this.form = form; }

    @Override
    public void onClick(View v) { NoteForm.closeForm(form); }
}
