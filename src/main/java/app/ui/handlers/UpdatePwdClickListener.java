/*
 * View click handler that calls the static UpdatePwd.onButtonClick with the stored controller; the
 * clicked view is ignored.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.UpdatePwd;

public class UpdatePwdClickListener implements View.OnClickListener {
    public final UpdatePwd m_controller;

    public UpdatePwdClickListener(UpdatePwd m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(View v) {
        UpdatePwd.onButtonClick(m_controller);
    }
}
