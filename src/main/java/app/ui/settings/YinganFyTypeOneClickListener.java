/*
 * Click handler that passes 1 to setYinganTypeFy, which stores the value, saves the whole set and
 * raises changed if 1 differs from the loaded value.
 */
package app.ui.settings;

import android.view.View;

import com.example.mls.mdspaipan.qm.QmSetActivity;

public class YinganFyTypeOneClickListener implements View.OnClickListener {
    
    public final QmSetActivity activity;
    
    public YinganFyTypeOneClickListener(QmSetActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(android.view.View view) {
        PaipanSettings settings = activity.settings;
        settings.setYinganTypeFy(1);
    }
    
}
