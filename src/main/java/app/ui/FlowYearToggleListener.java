/*
 * Copies each change of a toggle's checked state into the static AdConfig.showFlowYear flag; no
 * view is refreshed from here.
 */
package app.ui;

import android.widget.CompoundButton;

import app.ui.handlers.AdConfig;

import com.example.mls.mdspaipan.MainActivity;

public class FlowYearToggleListener implements CompoundButton.OnCheckedChangeListener {
    public FlowYearToggleListener(MainActivity activity) { }

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AdConfig.showFlowYear = isChecked;
    }
}
