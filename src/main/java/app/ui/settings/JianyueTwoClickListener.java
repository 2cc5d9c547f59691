/*
 * Click handler that sets jianyueType to 2 on the activity's PaipanSettings, saves the whole set,
 * then checks it against the loaded snapshot.
 */
package app.ui.settings;

import android.view.View;

import com.example.mls.mdspaipan.qm.QmSetActivity;

public class JianyueTwoClickListener implements View.OnClickListener {
    
    public final QmSetActivity activity;
    
    public JianyueTwoClickListener(QmSetActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        PaipanSettings settings = activity.settings;
        settings.jianyueType = 2;
        settings.saveSettings();
        // The default is 2, so this click raises changed only when the loaded value was something
        // else.
        settings.detectChanges();
    }
    
}
