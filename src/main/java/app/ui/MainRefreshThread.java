/*
 * Thread that runs MainActivity.refreshInBackground for the held activity off the calling thread.
 */
package app.ui;

import com.example.mls.mdspaipan.MainActivity;

public class MainRefreshThread extends Thread {

    public final MainActivity activity;

    public MainRefreshThread(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        MainActivity.refreshInBackground(activity);
    }
}
