/*
 * Dialog button handler that routes to ResetPwdNext.onCancel, the same target as
 * ResetPwdNextCancelListener, so a dialog button and a view share one cancel path.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.ResetPwdNext;

public class ResetPwdNextDialogListener implements DialogInterface.OnClickListener {
    public final ResetPwdNext m_controller;

    public ResetPwdNextDialogListener(ResetPwdNext m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ResetPwdNext.onCancel(m_controller);
    }
}
