/*
 * Click handler that forwards every tap to the held chart form's openRenYuanSiLingNote.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * Opens the note on 人元司令.
 */
public class RenYuanNoteClickListener implements View.OnClickListener {
    public final BzShowForm form;

    public RenYuanNoteClickListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        form.openRenYuanSiLingNote();
    }
}
