/*
 * Switch handler that writes the new checked state straight to AppSettings.setLuckcolor on every
 * change.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import app.hints.AppSettings;
import com.example.mls.mdspaipan.pp.SetForm;

/**
 * Stores the flow-year colour switch (set_luckcolor).
 */
public class SetFormLuckColorListener implements CompoundButton.OnCheckedChangeListener {
    public final SetForm form;

    public SetFormLuckColorListener(SetForm form) {
        this.form = form;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // This also fires when the state is changed from code, so setting the switch while loading
        // writes that value back.
        AppSettings.setLuckcolor(form, isChecked);
    }
}
