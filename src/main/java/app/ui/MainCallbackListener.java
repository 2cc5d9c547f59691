/*
 * Update-check callback for MainActivity: a skip finishes the activity, and a failure posts empty
 * message 1008 to the activity's handler.
 */
package app.ui;

import com.example.mls.mdspaipan.MainActivity;

public class MainCallbackListener implements UpdateChecker.UpdateCallback {
    public final MainActivity activity;

    public MainCallbackListener(MainActivity activity) { this.activity = activity; }

    @Override public void onSkip() { activity.finish(); }
    @Override public void onFailure() { activity.handler.sendEmptyMessage(1008); }
}
