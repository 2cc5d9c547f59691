/*
 * Refreshes the captured BzShowForm through BzShowForm.refreshView on every click, whatever view
 * was clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

public class ShowFormButtonListener implements View.OnClickListener {
    public final BzShowForm form;

    public ShowFormButtonListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        BzShowForm.refreshView(form);
    }
}
