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
        // paipanSettings may be null, and then the click does nothing.
        PaipanSettings settings = activity.paipanSettings;
        if (settings != null) {
            // paipanType is set to 1 before show() so the dialog opens in that mode.
            settings.paipanType = 1;
            settings.show();
        }
    }
}
