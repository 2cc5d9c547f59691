/*
 * Relays the new state of the own-amount check box to Donator.onOtherChecked, passing only the
 * isChecked flag and never the button itself.
 */
package app.paipan.common.core.member;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.member.Donator;

/**
 * The own-amount check box: enables the amount field.
 */
public class OtherCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final Donator host;

    public OtherCheckedListener(Donator host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking also reaches onOtherChecked, this time with false, so the host handles both
        // directions.
        Donator.onOtherChecked(host, isChecked);
    }
}
