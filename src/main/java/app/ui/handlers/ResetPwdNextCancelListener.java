/*
 * View click handler that calls the static ResetPwdNext.onCancel with the stored controller;
 * ResetPwdNextDialogListener makes the same call from a dialog button.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.ResetPwdNext;

public class ResetPwdNextCancelListener implements View.OnClickListener {
    public final ResetPwdNext m_controller;

    public ResetPwdNextCancelListener(ResetPwdNext m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(View v) {
        ResetPwdNext.onCancel(m_controller);
    }
}
