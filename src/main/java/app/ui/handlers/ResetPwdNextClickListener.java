/*
 * View click handler that calls the static ResetPwdNext.onNextClick with the stored controller,
 * ignoring which view was clicked.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.ResetPwdNext;

public class ResetPwdNextClickListener implements View.OnClickListener {
    public final ResetPwdNext m_controller;

    public ResetPwdNextClickListener(ResetPwdNext m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(View v) {
        ResetPwdNext.onNextClick(m_controller);
    }
}
