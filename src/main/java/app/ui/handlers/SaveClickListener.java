package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.SampleShow;

/** SampleShow's save icon: asks before saving the sample to the local collection. */
public class SaveClickListener implements View.OnClickListener {
    public final SampleShow m_controller;

    public SaveClickListener(SampleShow m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(View v) {
        // Only shows the dialog. Nothing is saved until the user confirms in it.
        SampleShow.showSaveDialog(m_controller);
    }
}
