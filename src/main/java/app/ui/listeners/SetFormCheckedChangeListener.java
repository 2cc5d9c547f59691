/*
 * Switch handler that stores the switch's new checked state through AppSettings.setJingdu, passing
 * the captured form along with it.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import app.hints.AppSettings;

import com.example.mls.mdspaipan.pp.SetForm;

public class SetFormCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SetForm form;

    public SetFormCheckedChangeListener(SetForm form) {
        this.form = form;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Each branch passes the same value as isChecked, so the stored flag always mirrors the
        // switch.
        if (isChecked) {
            AppSettings.setJingdu(this.form, true);
        } else {
            AppSettings.setJingdu(this.form, false);
        }
    }
}
