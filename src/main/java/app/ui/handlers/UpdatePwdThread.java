/*
 * Thread that runs the static UpdatePwd.runBackgroundTask for the stored controller off the
 * calling thread after start().
 */
package app.ui.handlers;

import com.example.mls.mdspaipan.Us.UpdatePwd;

public class UpdatePwdThread extends Thread {
    public final UpdatePwd m_controller;

    public UpdatePwdThread(UpdatePwd m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void run() {
        UpdatePwd.runBackgroundTask(m_controller);
    }
}
