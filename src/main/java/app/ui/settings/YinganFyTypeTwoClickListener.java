/*
 * Click handler that passes 2 to setYinganTypeFy; since 2 is the default, changed rises only if
 * another value was loaded.
 */
package app.ui.settings;

import android.view.View;

import com.example.mls.mdspaipan.qm.QmSetActivity;

public class YinganFyTypeTwoClickListener implements View.OnClickListener {
    
    public final QmSetActivity activity;
    
    public YinganFyTypeTwoClickListener(QmSetActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        PaipanSettings settings = activity.settings;
        settings.setYinganTypeFy(2);
    }
    
}
