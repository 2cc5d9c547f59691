/*
 * Opens the luck chart of the captured BzShowForm through BzShowForm.openLuckChart on every click.
 * The toolbar's pp_zwds_btn_ll button makes the same call.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

public class ShowFormLActionListener implements View.OnClickListener {
    public final BzShowForm form;

    public ShowFormLActionListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        BzShowForm.openLuckChart(form);
    }
}
