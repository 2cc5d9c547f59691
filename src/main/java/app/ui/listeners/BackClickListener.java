package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * The back arrow of the chart: closes it.
 */
public class BackClickListener implements View.OnClickListener {
    public final BzShowForm form;

    public BackClickListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        BzShowForm.closeForm(form);
    }
}
