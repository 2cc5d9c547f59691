/*
 * Click handler that sets paipanType to 1 on the activity's PaipanSettings, saves the set, then
 * compares it with the loaded snapshot.
 */
package app.ui.settings;

import android.view.View;

import com.example.mls.mdspaipan.qm.QmSetActivity;

public class PaipanTypeOneClickListener implements View.OnClickListener {
    
    public final QmSetActivity activity;
    
    public PaipanTypeOneClickListener(QmSetActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(android.view.View view) {
        PaipanSettings settings = activity.settings;
        settings.paipanType = 1;
        settings.saveSettings();
        // For example, a loaded 0 becomes 1 here, so changed turns true.
        settings.detectChanges();
    }
    
}
