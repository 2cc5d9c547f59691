/*
 * Forwards a tap to BzShowForm.toggleLuckPanel for the chart screen captured at construction; the
 * tapped view is not consulted.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * Shows or hides the analysis panel.
 */
public class FxNoteClickListener implements View.OnClickListener {
    public final BzShowForm form;

    public FxNoteClickListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        BzShowForm.toggleLuckPanel(form);
    }
}
