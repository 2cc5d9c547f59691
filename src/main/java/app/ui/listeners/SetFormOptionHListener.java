/*
 * Passes each change of a check box to AppSettings.setGuanka, together with the settings form and
 * the new checked state.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import app.hints.AppSettings;
import com.example.mls.mdspaipan.pp.SetForm;

public class SetFormOptionHListener implements CompoundButton.OnCheckedChangeListener {
    public final SetForm form;

    public SetFormOptionHListener(SetForm form) {
        this.form = form;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        AppSettings.setGuanka(form, b);
    }
}
