/*
 * When the toggle becomes checked, sets the activity's mode to 1 and then applies it. Unchecking
 * does nothing, so the mode already in effect stays.
 */
package app.ui;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.MainActivity;

public class ModeToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public ModeToggleListener(MainActivity activity) { this.activity = activity; }

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            MainActivity.setMode(activity, 1);
            MainActivity.applyMode(activity);
        }
    }
}
