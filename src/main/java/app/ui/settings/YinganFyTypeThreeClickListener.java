/*
 * Click handler that passes 3 to setYinganTypeFy, which stores, saves and flags it; 3 always
 * differs from the default of 2.
 */
package app.ui.settings;

import android.view.View;

import com.example.mls.mdspaipan.qm.QmSetActivity;

public class YinganFyTypeThreeClickListener implements View.OnClickListener {
    
    public final QmSetActivity activity;
    
    public YinganFyTypeThreeClickListener(QmSetActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        PaipanSettings settings = activity.settings;
        settings.setYinganTypeFy(3);
    }
    
}
