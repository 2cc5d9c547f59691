package app.ui.handlers;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.Us.BzTimeInput;

/**
 * Keeps AdConfig.useRealtime in step with the switch and turns the time fields on or off with it.
 */
public class BzTimeInputToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final BzTimeInput timeInput;

    public BzTimeInputToggleListener(BzTimeInput timeInput) {
        this.timeInput = timeInput;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            AdConfig.useRealtime = true;
            BzTimeInput.enableFields(timeInput);
            // Turning the fields on always clears AdConfig.useLongitude, so the other switch has to
            // be checked again.
            AdConfig.useLongitude = false;
        } else {
            AdConfig.useRealtime = false;
            BzTimeInput.disableFields(timeInput);
        }
    }
}
