/*
 * Click listener that keeps a BzShowForm and, on every click, passes it to the static
 * BzShowForm.onButtonFClick, ignoring the view.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

public class BzShowFormButtonFListener implements View.OnClickListener {
    public final BzShowForm form;

    public BzShowFormButtonFListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        BzShowForm.onButtonFClick(form);
    }
}
