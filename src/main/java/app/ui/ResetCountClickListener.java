/*
 * Click listener that sets the activity's paipanType setting to 0 and saves the settings.
 */
package app.ui;

public class ResetCountClickListener implements android.view.View.OnClickListener {
    public final com.example.mls.mdspaipan.MainActivity activity;

    public ResetCountClickListener(com.example.mls.mdspaipan.MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        // When no settings object exists yet, the click does nothing.
        if (activity.paipanSettings != null) {
            activity.paipanSettings.paipanType = 0;
            activity.paipanSettings.saveSettings();
        }
    }
}
