/*
 * Hands each click to the static BzShowForm.toggleYearNote, so the shown or hidden state lives in
 * the form, not here.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * Shows or hides the flow-year note.
 */
public class YearSsMoreListener implements View.OnClickListener {
    public final BzShowForm form;

    public YearSsMoreListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // Each click flips the state, so two clicks restore it.
        BzShowForm.toggleYearNote(form);
    }
}
