package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * Opens the twelve palaces (十二宫) of the flow year.
 */
public class YearGanSegListener implements View.OnClickListener {
    public final BzShowForm form;

    public YearGanSegListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // Nothing from the clicked view is passed; the form opens its own palaces.
        form.openShiErGong();
    }
}
