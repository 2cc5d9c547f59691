package app.ui.listeners;

import android.widget.CompoundButton;

import app.hints.AppSettings;
import com.example.mls.mdspaipan.pp.SetForm;

/**
 * Checking the radio turns the day flying star at the middle qi (fxmidqi true).
 */
public class SetFormDayFxMidQiListener implements CompoundButton.OnCheckedChangeListener {
    public final SetForm form;

    public SetFormDayFxMidQiListener(SetForm form) {
        this.form = form;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Ignoring false keeps the uncheck event of the 甲子 radio from writing over this choice.
        if (isChecked) {
            AppSettings.setFxMidqi(form, true);
        }
    }
}
