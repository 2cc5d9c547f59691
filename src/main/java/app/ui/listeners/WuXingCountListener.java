package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * Opens the five-element strength (五行旺衰) of the chart from its element count.
 */
public class WuXingCountListener implements View.OnClickListener {
    public final BzShowForm form;

    public WuXingCountListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // Nothing from the clicked view is passed; the form uses its own chart.
        form.openWuXing();
    }
}
