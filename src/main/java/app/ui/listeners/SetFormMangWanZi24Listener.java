/*
 * Radio handler that calls the settings form's setMangWanZi24To only when the radio becomes
 * checked.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.pp.SetForm;

/**
 * Checking the radio stores mpzwz24 (the day changes at 24:00).
 */
public class SetFormMangWanZi24Listener implements CompoundButton.OnCheckedChangeListener {
    public final SetForm form;

    public SetFormMangWanZi24Listener(SetForm form) {
        this.form = form;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The radio that loses its check also fires, with false; acting only on true means a
        // single value is stored.
        if (isChecked) {
            form.setMangWanZi24To();
        }
    }
}
