package app.ui.handlers;

import com.example.mls.mdspaipan.Us.SelfView;

/**
 * Reads the profile from the server off the UI thread.
 */
public class UserInfoThread extends Thread {
    public final SelfView target;

    public UserInfoThread(SelfView target) { this.target = target; }

    /**
     * Runs on the new thread, so the UI must be updated from the main thread.
     */
    @Override public void run() { SelfView.fetchUserInfoAction(target); }
}
