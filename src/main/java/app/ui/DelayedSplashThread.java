/*
 * Background thread that waits half a second and then sends message code 12367 to the
 * WelcomeActivity's handler.
 */
package app.ui;

import com.example.mls.mdspaipan.WelcomeActivity;

public class DelayedSplashThread extends Thread {

    public final WelcomeActivity activity;

    public DelayedSplashThread(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.handler.sendEmptyMessage(12367);
    }
}
