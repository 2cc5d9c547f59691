package app.ui.handlers;

import com.example.mls.mdspaipan.Us.SelfView;

/**
 * Posts the new age off the UI thread.
 */
public class AgeUpdateThread extends Thread {
    public final SelfView target;

    public AgeUpdateThread(SelfView target) { this.target = target; }

    /**
     * A Thread starts only once; make a new instance per update.
     */
    @Override public void run() { SelfView.postUserAge(target); }
}
