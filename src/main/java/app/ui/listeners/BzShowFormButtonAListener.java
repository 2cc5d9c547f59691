/*
 * Click listener that keeps a BzShowForm and, on every click, passes it to the static
 * BzShowForm.onButtonAClick, ignoring the view.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

public class BzShowFormButtonAListener implements View.OnClickListener {
    public final BzShowForm form;
    public BzShowFormButtonAListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        BzShowForm.onButtonAClick(form);
    }
}
