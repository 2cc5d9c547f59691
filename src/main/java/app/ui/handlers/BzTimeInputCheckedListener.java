package app.ui.handlers;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.Us.BzTimeInput;

/**
 * Copies the switch state into AdConfig.lunarLeap; the BzTimeInput it receives is ignored.
 */
public class BzTimeInputCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public BzTimeInputCheckedListener(BzTimeInput timeInput) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AdConfig.lunarLeap = isChecked;
    }
}
