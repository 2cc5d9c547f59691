/*
 * Refreshes the cells of the captured BzShowForm through BzShowForm.refreshCells on every click,
 * whatever view was clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

public class ShowFormSecondaryActionListener implements View.OnClickListener {
    public final BzShowForm form;

    public ShowFormSecondaryActionListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {

        BzShowForm.refreshCells(form);
    }
}
