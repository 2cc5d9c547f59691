/*
 * Click handler that sets paipanType to 0 on the activity's PaipanSettings, saves the set, then
 * compares it with the loaded snapshot.
 */
package app.ui.settings;

import android.view.View;

import com.example.mls.mdspaipan.qm.QmSetActivity;

public class PaipanTypeZeroClickListener implements View.OnClickListener {
    
    public final QmSetActivity activity;
    
    public PaipanTypeZeroClickListener(QmSetActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(android.view.View view) {
        PaipanSettings settings = activity.settings;
        settings.paipanType = 0;
        settings.saveSettings();
        // With a loaded 0 there is no difference now, but a flag raised by an earlier switch to 1
        // stays true.
        settings.detectChanges();
    }
    
}
