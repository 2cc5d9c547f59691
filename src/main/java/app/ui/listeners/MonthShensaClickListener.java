package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * Opens the 神煞 lookup (QuerySsForm) from the month pillar.
 */
public class MonthShensaClickListener implements View.OnClickListener {
    public final BzShowForm form;

    public MonthShensaClickListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // This is the same lookup the other 神煞 rows open. The month pillar is not passed along.
        form.openQuerySs();
    }
}
