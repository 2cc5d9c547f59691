package app.ui.handlers;

import com.example.mls.mdspaipan.Us.SelfView;

/**
 * Posts the new city off the UI thread.
 */
public class CityUpdateThread extends Thread {
    public final SelfView target;

    public CityUpdateThread(SelfView target) { this.target = target; }

    /**
     * A Thread starts only once; make a new instance per update.
     */
    @Override public void run() { SelfView.postUserCity(target); }
}
