package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * Opens the 神煞 lookup (QuerySsForm) from the year pillar.
 */
public class YearShensaClickListener implements View.OnClickListener {
    public final BzShowForm form;

    public YearShensaClickListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // This is the same call TimeShensaClickListener makes, and which pillar was clicked is not
        // passed.
        form.openQuerySs();
    }
}
