package app.ui.handlers;

import com.example.mls.mdspaipan.Us.SelfView;

/**
 * Posts the new name off the UI thread.
 */
public class NameUpdateThread extends Thread {
    public final SelfView target;

    public NameUpdateThread(SelfView target) { this.target = target; }

    /**
     * A Thread starts only once; make a new instance per update.
     */
    @Override public void run() { SelfView.postUserName(target); }
}
