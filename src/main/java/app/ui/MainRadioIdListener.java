/*
 * Maps a RadioGroup selection to the static AdConfig.radioMode by comparing the checked id with
 * the id of the activity's modeRadioOne view. Any other id, including -1 when the selection is
 * cleared, counts as the other option.
 */
package app.ui;

import android.widget.RadioGroup;

import app.ui.handlers.AdConfig;

import com.example.mls.mdspaipan.MainActivity;

// Sets radioMode to 1 if the first option is checked, else 0
public class MainRadioIdListener implements RadioGroup.OnCheckedChangeListener {
    public final MainActivity activity;

    public MainRadioIdListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == activity.modeRadioOne.getId())
            AdConfig.radioMode = 1;
        else
            AdConfig.radioMode = 0;
    }
}
