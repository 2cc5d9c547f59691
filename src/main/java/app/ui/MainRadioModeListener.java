/*
 * Switches between whole mode and panel mode when the RadioGroup choice changes. Picking
 * modeRadioTwo sets AdConfig.wholeMode and hides panelView. Any other choice shows and opens the
 * panel, but only once MainActivity.isPanelReady allows it. Both paths end in
 * MainActivity.updateAll.
 */
package app.ui;

import android.view.View;
import android.widget.RadioGroup;

import app.ui.handlers.AdConfig;

import com.example.mls.mdspaipan.MainActivity;

public class MainRadioModeListener implements RadioGroup.OnCheckedChangeListener {
    public final MainActivity activity;

    public MainRadioModeListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == activity.modeRadioTwo.getId()) {
            { AdConfig.wholeMode = true; activity.panelView.setVisibility(View.GONE); }
        } else {
            // Returning early here also skips updateAll, so wholeMode, the panel's visibility and
            // the display all keep their old state.
            if (!MainActivity.isPanelReady(activity)) return;
            AdConfig.wholeMode = false;
            activity.panelView.setVisibility(View.VISIBLE);
            MainActivity.openPanel(activity);
        }
        MainActivity.updateAll(activity);
    }
}
