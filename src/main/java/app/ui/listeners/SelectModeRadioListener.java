package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzReConInput;

/**
 * 选择: the stems and branches are picked in the spinners.
 */
public class SelectModeRadioListener implements View.OnClickListener {
    public final BzReConInput input;
    public SelectModeRadioListener(BzReConInput input) { this.input = input; }
    @Override
    public void onClick(View v) {
        // Switches the whole input to picking in the spinners. The radio's own state is not read.
        BzReConInput.switchToSelectMode(input);
    }
}
