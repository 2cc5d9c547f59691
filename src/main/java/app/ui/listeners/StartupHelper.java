package app.ui.listeners;

import app.ui.settings.PaipanSettings;

import com.example.mls.mdspaipan.pp.BzReConInput;

/**
 * Prepares the reverse search before its views: the Qimen settings (阴/阳遁 type) the screen
 * shows and stores, loaded once, so onCreate finds them set.
 */
public class StartupHelper {
    public StartupHelper(BzReConInput input) {
        // Only when no settings exist yet, so settings already loaded are kept.
        if (input.settings == null) {
            input.settings = new PaipanSettings(input);
            input.settings.loadSettings();
        }
    }
}
