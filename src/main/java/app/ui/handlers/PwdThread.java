/*
 * Worker thread that runs ReSetPwd.runResetTask for its screen.
 */
package app.ui.handlers;

import com.example.mls.mdspaipan.Us.ReSetPwd;

public class PwdThread extends Thread {
    public final ReSetPwd target;
    public PwdThread(ReSetPwd target) { this.target = target; }
    /**
     * This runs on the new thread only when it is started with start(); calling run() directly
     * would run it on the caller's thread.
     */
    @Override public void run() { ReSetPwd.runResetTask(target); }
}
