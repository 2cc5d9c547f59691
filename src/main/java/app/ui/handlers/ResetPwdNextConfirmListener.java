/*
 * Dialog button handler that calls the static ResetPwdNext.onConfirm with the stored controller;
 * neither the dialog nor the which index is passed on.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.ResetPwdNext;

public class ResetPwdNextConfirmListener implements DialogInterface.OnClickListener {
    public final ResetPwdNext m_controller;

    public ResetPwdNextConfirmListener(ResetPwdNext m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ResetPwdNext.onConfirm(m_controller);
    }
}
