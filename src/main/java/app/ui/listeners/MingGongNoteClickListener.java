/*
 * Click handler that forwards every tap to the held chart form's openMingGongNote.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * Opens the note on 命宫.
 */
public class MingGongNoteClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and never checked for null.
     */
    public final BzShowForm form;

    public MingGongNoteClickListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        form.openMingGongNote();
    }
}
