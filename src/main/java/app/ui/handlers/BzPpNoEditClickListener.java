package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.ArticShowNoEdit;

/** 排盘 of another's article: its chart in the chart screen. */
public class BzPpNoEditClickListener implements View.OnClickListener {
    public final ArticShowNoEdit m_controller;

    public BzPpNoEditClickListener(ArticShowNoEdit m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(View v) {
        // Opens another user's article chart; AdConfig.bzEditable is false while such a chart is
        // shown.
        ArticShowNoEdit.onBzClicked(m_controller);
    }
}
