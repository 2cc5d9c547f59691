/*
 * Saves a paipan type choice. On click, it writes paipanType 1 into the input screen's settings
 * and saves them.
 */
package app.ui.listeners;

import android.view.View;

import app.ui.settings.PaipanSettings;
import com.example.mls.mdspaipan.pp.BzReConInput;

public class ReConInputClickListener implements View.OnClickListener {
    public final BzReConInput activity;

    public ReConInputClickListener(BzReConInput activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PaipanSettings settings = activity.settings;
        // When the screen has no settings object, the click does nothing and nothing is saved.
        if (settings != null) {
            // paipanType 1 (阳遁) is stored for the Qimen chart this screen opens.
            settings.paipanType = 1;
            settings.saveSettings();
        }
    }
}
