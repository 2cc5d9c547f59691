package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * Copies the chart text to the clipboard, from the 竖式 note row.
 */
public class NoteCopyShusiClickListener implements View.OnClickListener {
    public final BzShowForm form;

    public NoteCopyShusiClickListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // Does the same as NoteCopyClickListener, from the 竖式 note row.
        form.copyBaziInfo();
    }
}
