/*
 * Radio handler that calls the settings form's setMangWanZi2340To only when the radio becomes
 * checked.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.pp.SetForm;

/**
 * Checking the radio stores mpzwz2340 (the day changes at 23:40).
 */
public class SetFormMangWanZi2340Listener implements CompoundButton.OnCheckedChangeListener {
    public final SetForm form;

    public SetFormMangWanZi2340Listener(SetForm form) {
        this.form = form;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The radio that loses its check also fires, with false; acting only on true means a
        // single value is stored.
        if (isChecked) {
            form.setMangWanZi2340To();
        }
    }
}
