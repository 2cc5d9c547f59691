/*
 * Switch handler that writes the new checked state straight to AppSettings.setTypeShensha on every
 * change.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import app.hints.AppSettings;
import com.example.mls.mdspaipan.pp.SetForm;

/**
 * Stores the 神煞 grouping switch (type_shensha).
 */
public class SetFormShenShaTypeListener implements CompoundButton.OnCheckedChangeListener {
    public final SetForm form;

    public SetFormShenShaTypeListener(SetForm form) {
        this.form = form;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The same setting is written with false by MingGongAdjustListener, so either place can
        // change the grouping.
        AppSettings.setTypeShensha(form, isChecked);
    }
}
