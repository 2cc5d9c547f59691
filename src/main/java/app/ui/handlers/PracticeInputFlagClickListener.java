/*
 * View click handler that forwards the stored PracticeInput to the static onFlagClick, so each
 * view it is set on triggers the same call.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.PracticeInput;

public class PracticeInputFlagClickListener implements View.OnClickListener {
    public final PracticeInput m_controller;

    public PracticeInputFlagClickListener(PracticeInput m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(View v) {
        PracticeInput.onFlagClick(m_controller);
    }
}
