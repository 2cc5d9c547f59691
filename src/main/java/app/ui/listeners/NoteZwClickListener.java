/*
 * Click handler that passes the held chart form to the static BzShowForm.openLuckChart on each
 * tap.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * Opens Zi Wei for this birth data.
 */
public class NoteZwClickListener implements View.OnClickListener {
    public final BzShowForm form;

    public NoteZwClickListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        BzShowForm.openLuckChart(form);
    }
}
