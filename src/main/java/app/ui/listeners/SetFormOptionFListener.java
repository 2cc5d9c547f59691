/*
 * Passes each change of a check box to AppSettings.setFeixing with the settings form and the new
 * checked state. Both values of b pass the same form.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import app.hints.AppSettings;
import com.example.mls.mdspaipan.pp.SetForm;

public class SetFormOptionFListener implements CompoundButton.OnCheckedChangeListener {
    public final SetForm form;

    public SetFormOptionFListener(SetForm form) {
        this.form = form;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        AppSettings.setFeixing(b ? this.form : this.form, b);

    }
}
