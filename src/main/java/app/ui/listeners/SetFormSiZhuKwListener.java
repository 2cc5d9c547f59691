package app.ui.listeners;

import android.widget.CompoundButton;

import app.hints.AppSettings;
import com.example.mls.mdspaipan.pp.SetForm;

/**
 * Stores whether the chart shows the void of each pillar (set_showsizhukw).
 */
public class SetFormSiZhuKwListener implements CompoundButton.OnCheckedChangeListener {
    public final SetForm form;

    public SetFormSiZhuKwListener(SetForm form) {
        this.form = form;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // isChecked is stored as it is on every change, including changes fired by setChecked.
        AppSettings.setShowSizhuKw(form, isChecked);
    }
}
