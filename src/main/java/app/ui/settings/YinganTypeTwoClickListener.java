/*
 * Click handler that passes 2 to setYinganType, which stores, saves and flags it; 2 always differs
 * from the default of 1.
 */
package app.ui.settings;

import android.view.View;

import com.example.mls.mdspaipan.qm.QmSetActivity;

public class YinganTypeTwoClickListener implements View.OnClickListener {
    
    public final QmSetActivity activity;
    
    public YinganTypeTwoClickListener(QmSetActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        PaipanSettings settings = activity.settings;
        settings.setYinganType(2);
    }
    
}
