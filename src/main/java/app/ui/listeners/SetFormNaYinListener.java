/*
 * Switch handler that writes the new checked state straight to AppSettings.setNayin on every
 * change.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import app.hints.AppSettings;
import com.example.mls.mdspaipan.pp.SetForm;

/**
 * Stores whether the chart shows the 纳音 (set_nayin).
 */
public class SetFormNaYinListener implements CompoundButton.OnCheckedChangeListener {
    public final SetForm form;

    public SetFormNaYinListener(SetForm form) {
        this.form = form;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // This also fires when the state is changed from code, so setting the switch while loading
        // writes that value back.
        AppSettings.setNayin(form, isChecked);
    }
}
