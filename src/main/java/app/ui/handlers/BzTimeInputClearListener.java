package app.ui.handlers;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.Us.BzTimeInput;

/**
 * Sets AdConfig.timeEnabled from the switch; unchecking also wipes both time edit boxes.
 */
public class BzTimeInputClearListener implements CompoundButton.OnCheckedChangeListener {
    public final BzTimeInput timeInput;

    public BzTimeInputClearListener(BzTimeInput timeInput) {
        this.timeInput = timeInput;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            AdConfig.timeEnabled = true;
        } else {
            AdConfig.timeEnabled = false;
            // Both boxes are set to empty strings, not null, so later reads get "".
            timeInput.startEdit.setText("");
            timeInput.endEdit.setText("");
        }
    }
}
