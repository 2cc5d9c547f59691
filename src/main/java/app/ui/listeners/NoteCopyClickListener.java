/*
 * Click handler that calls the held form's copyBaziInfo on each tap, the same call
 * NoteCopyShusiClickListener makes from another row.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * Copies the chart text to the clipboard.
 */
public class NoteCopyClickListener implements View.OnClickListener {
    public final BzShowForm form;

    public NoteCopyClickListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        form.copyBaziInfo();
    }
}
