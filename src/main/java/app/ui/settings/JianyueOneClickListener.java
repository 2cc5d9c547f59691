/*
 * Click handler that sets jianyueType to 1 on the activity's PaipanSettings, saves the whole set,
 * then checks it against the loaded snapshot.
 */
package app.ui.settings;

import android.view.View;

import com.example.mls.mdspaipan.qm.QmSetActivity;

public class JianyueOneClickListener implements View.OnClickListener {
    
    public final QmSetActivity activity;
    
    public JianyueOneClickListener(QmSetActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(android.view.View view) {
        PaipanSettings settings = activity.settings;
        settings.jianyueType = 1;
        settings.saveSettings();
        // The flag is only ever raised, so switching back to the loaded value later leaves it set.
        settings.detectChanges();
    }
    
}
