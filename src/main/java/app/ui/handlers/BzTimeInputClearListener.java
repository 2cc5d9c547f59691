/*
 * Switch handler that copies its state into the shared AdConfig.useLongitude and, when turned off,
 * empties both longitude boxes.
 */
package app.ui.handlers;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.Us.BzTimeInput;

/**
 * Sets AdConfig.useLongitude from the switch; unchecking also wipes both time edit boxes.
 */
public class BzTimeInputClearListener implements CompoundButton.OnCheckedChangeListener {
    public final BzTimeInput timeInput;

    public BzTimeInputClearListener(BzTimeInput timeInput) {
        this.timeInput = timeInput;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            AdConfig.useLongitude = true;
        } else {
            AdConfig.useLongitude = false;
            // Wiping happens only on uncheck, so turning the switch back on starts from empty
            // degree and minute boxes.
            timeInput.longDegreeEdit.setText("");
            timeInput.longMinuteEdit.setText("");
        }
    }
}
