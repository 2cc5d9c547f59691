package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.PracticeInput;

public class PracticeInputResetListener implements View.OnClickListener {
    public final PracticeInput m_controller;

    public PracticeInputResetListener(PracticeInput m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(View v) {
        PracticeInput.onResetClick(m_controller);
    }
}
