package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * Opens Liu Yao from the analysis labels of the chart.
 */
public class AnalysizeLyListener implements View.OnClickListener {
    public final BzShowForm form;

    public AnalysizeLyListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // Instance call here, while AnalysizeQmListener goes through a static BzShowForm helper.
        form.openLiuYaoForm();
    }
}
