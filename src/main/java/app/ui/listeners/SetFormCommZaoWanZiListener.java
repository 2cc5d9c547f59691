/*
 * Radio handler that calls the settings form's setMangWanZi0To only when the radio becomes
 * checked.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.pp.SetForm;

/**
 * Checking the plain late-子 radio stores commzwz; unchecking stores nothing.
 */
public class SetFormCommZaoWanZiListener implements CompoundButton.OnCheckedChangeListener {
    public final SetForm form;

    public SetFormCommZaoWanZiListener(SetForm form) {
        this.form = form;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // A radio that loses its check fires too, with false; acting only on true keeps that call
        // from storing anything.
        if (isChecked) {
            form.setMangWanZi0To();
        }
    }
}
