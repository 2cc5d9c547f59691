/*
 * Thread that runs the static RegOpPwd.runBackgroundTask for the stored controller off the calling
 * thread after start().
 */
package app.ui.handlers;

import com.example.mls.mdspaipan.Us.RegOpPwd;

public class RegOpPwdThread extends Thread {
    public final RegOpPwd m_controller;

    public RegOpPwdThread(RegOpPwd m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void run() {
        RegOpPwd.runBackgroundTask(m_controller);
    }
}
