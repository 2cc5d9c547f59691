/*
 * Forwards every click on its attached view to BzShowForm.handleButtonClick, along with the form
 * given at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

public class FormClickListener implements View.OnClickListener {
    public final BzShowForm form;

    public FormClickListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        BzShowForm.handleButtonClick(form);
    }
}
