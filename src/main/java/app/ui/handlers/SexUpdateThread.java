package app.ui.handlers;

import com.example.mls.mdspaipan.Us.SelfView;

/**
 * Posts the new sex off the UI thread.
 */
public class SexUpdateThread extends Thread {
    public final SelfView target;

    public SexUpdateThread(SelfView target) { this.target = target; }

    /**
     * This runs on the new thread, so views must not be touched directly from here.
     */
    @Override public void run() { SelfView.postSexAction(target); }
}
