package app.core.base.ui.divination;

import android.view.View;

import com.example.mls.mdspaipan.ly.ShowLiuYaoForm;

/**
 * The note line: opens the help page of the lifetime hexagram (ShowLiuYaoForm.openNoteFormOf).
 */
public class NoteClickListener implements View.OnClickListener {
    public final ShowLiuYaoForm form;

    public NoteClickListener(ShowLiuYaoForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // Goes through the static helper with the form this listener was built with.
        ShowLiuYaoForm.openNoteFormOf(form);
    }
}
