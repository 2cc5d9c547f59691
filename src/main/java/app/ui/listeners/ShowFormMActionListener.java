/*
 * Toggles the detail row of the captured BzShowForm through BzShowForm.toggleDetailRow on every
 * click, whatever view was clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

public class ShowFormMActionListener implements View.OnClickListener {
    public final BzShowForm form;

    public ShowFormMActionListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        BzShowForm.toggleDetailRow(form);
    }
}
