/*
 * On click, sets the activity's paipanSettings.paipanType to 1 and saves the settings. While
 * paipanSettings is still null, the click changes nothing and nothing is saved.
 */
package app.ui;

import android.view.View;

import app.ui.settings.PaipanSettings;

import com.example.mls.mdspaipan.MainActivity;

public class MainPlayClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainPlayClickListener(MainActivity activity) { this.activity = activity; }

    @Override public void onClick(View v) {
        PaipanSettings settings = activity.paipanSettings;
        if (settings != null) {
            settings.paipanType = 1;
            settings.saveSettings();
        }
    }
}
