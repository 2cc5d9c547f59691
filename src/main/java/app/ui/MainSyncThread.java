/*
 * Thread that runs MainActivity.syncInBackground for the held activity off the calling thread.
 */
package app.ui;

import com.example.mls.mdspaipan.MainActivity;

public class MainSyncThread extends Thread {

    public final MainActivity activity;

    public MainSyncThread(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        MainActivity.syncInBackground(activity);
    }
}
