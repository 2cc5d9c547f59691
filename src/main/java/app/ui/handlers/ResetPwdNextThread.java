/*
 * Thread that runs the static ResetPwdNext.runBackgroundTask for the stored controller off the
 * calling thread once start() is called.
 */
package app.ui.handlers;

import com.example.mls.mdspaipan.Us.ResetPwdNext;

public class ResetPwdNextThread extends Thread {
    public final ResetPwdNext m_controller;

    public ResetPwdNextThread(ResetPwdNext m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void run() {
        ResetPwdNext.runBackgroundTask(m_controller);
    }
}
