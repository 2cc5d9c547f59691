/*
 * View click handler that calls the static SampleShow.finishActivity with the stored controller,
 * whatever view was clicked.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.SampleShow;

public class SampleShowClickListener implements View.OnClickListener {
    public final SampleShow m_controller;

    public SampleShowClickListener(SampleShow m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(View v) {
        SampleShow.finishActivity(m_controller);
    }
}
