/*
 * Keeps AdConfig.showFlowDay in step with a toggle. Checking the toggle also calls
 * MainActivity.enableLuck on the stored activity, while unchecking only clears the flag and undoes
 * nothing else.
 */
package app.ui;

import android.widget.CompoundButton;

import app.ui.handlers.AdConfig;

import com.example.mls.mdspaipan.MainActivity;

public class FlowDayToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public FlowDayToggleListener(MainActivity activity) { this.activity = activity; }

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) { AdConfig.showFlowDay = true; MainActivity.enableLuck(activity); }
        else { AdConfig.showFlowDay = false; }
    }
}
