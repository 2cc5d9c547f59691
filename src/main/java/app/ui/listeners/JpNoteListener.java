/*
 * Forwards a tap to BzShowForm.requestScreenshotPermission, the same call CutImageClickListener
 * makes, for the chart screen captured at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * Saves a screenshot of the chart (截屏).
 */
public class JpNoteListener implements View.OnClickListener {
    public final BzShowForm form;

    public JpNoteListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        BzShowForm.requestScreenshotPermission(form);
    }
}
