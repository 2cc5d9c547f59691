/*
 * Click handler that passes 1 to setYinganType; since 1 is the default, changed rises only if
 * another value was loaded.
 */
package app.ui.settings;

import android.view.View;

import com.example.mls.mdspaipan.qm.QmSetActivity;

public class YinganTypeOneClickListener implements View.OnClickListener {
    
    public final QmSetActivity activity;
    
    public YinganTypeOneClickListener(QmSetActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(android.view.View view) {
        PaipanSettings settings = activity.settings;
        settings.setYinganType(1);
    }
    
}
