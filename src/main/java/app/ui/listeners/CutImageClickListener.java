package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * Saves a screenshot of the chart (asks for storage permission first).
 */
public class CutImageClickListener implements View.OnClickListener {
    public final BzShowForm form;

    public CutImageClickListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // Goes through the permission request rather than saving directly, so storage access is
        // checked first.
        BzShowForm.requestScreenshotPermission(form);
    }
}
