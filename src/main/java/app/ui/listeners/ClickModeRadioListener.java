package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzReConInput;

/**
 * 点选: the stems and branches are typed on the keypads.
 */
public class ClickModeRadioListener implements View.OnClickListener {
    public final BzReConInput input;
    public ClickModeRadioListener(BzReConInput input) { this.input = input; }
    @Override
    public void onClick(View v) {
        // Switches the form to keypad (点选) entry, where stems and branches come from the key
        // listeners.
        BzReConInput.switchToClickMode(input);
    }
}
