package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * Opens the 神煞 lookup (QuerySsForm) from the 关煞 row.
 */
public class GuankaShensaClickListener implements View.OnClickListener {
    public final BzShowForm form;

    public GuankaShensaClickListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // The same entry as the day pillar's listener; which row was tapped is not passed on.
        form.openQuerySs();
    }
}
