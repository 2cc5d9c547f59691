/*
 * View click handler that calls the static PracticeInput.onInputClick with the controller fixed at
 * construction, ignoring the clicked view.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.PracticeInput;

public class PracticeInputClickListener implements View.OnClickListener {
    public final PracticeInput m_controller;

    public PracticeInputClickListener(PracticeInput m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(View v) {
        PracticeInput.onInputClick(m_controller);
    }
}
