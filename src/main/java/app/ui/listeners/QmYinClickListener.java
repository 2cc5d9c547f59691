package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzReConInput;

/**
 * 阴遁: paipanType 0 is stored for the Qimen chart this screen opens (ReConInputClickListener stores 1).
 */
public class QmYinClickListener implements View.OnClickListener {
    public final BzReConInput input;
    public QmYinClickListener(BzReConInput input) { this.input = input; }
    @Override
    public void onClick(View v) {
        // With no settings loaded, nothing is stored. The save follows at once, so the chart
        // opened next reads 0.
        if (input.settings != null) { input.settings.paipanType = 0; input.settings.saveSettings(); }
    }
}
