/*
 * Click listener that keeps a BzShowForm and, on every click, passes it to the static
 * BzShowForm.onButtonQClick, ignoring the view.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

public class BzShowFormButtonQListener implements View.OnClickListener {
    public final BzShowForm form;

    public BzShowFormButtonQListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        BzShowForm.onButtonQClick(form);
    }
}
