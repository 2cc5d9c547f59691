/*
 * Thread that runs MainActivity.loadInBackground for the held activity off the calling thread.
 */
package app.ui;

import com.example.mls.mdspaipan.MainActivity;

public class MainLoadThread extends Thread {

    public final MainActivity activity;

    public MainLoadThread(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        MainActivity.loadInBackground(activity);
    }
}
