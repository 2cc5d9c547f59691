/*
 * Sets AdConfig.showLuck from a toggle and then calls MainActivity.applyShowLuck with the same
 * value, so the flag already holds the new value when the activity reacts.
 */
package app.ui;

import android.widget.CompoundButton;

import app.ui.handlers.AdConfig;

import com.example.mls.mdspaipan.MainActivity;

public class ShowLuckToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public ShowLuckToggleListener(MainActivity activity) { this.activity = activity; }

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AdConfig.showLuck = isChecked;
        MainActivity.applyShowLuck(activity, isChecked);
    }
}
