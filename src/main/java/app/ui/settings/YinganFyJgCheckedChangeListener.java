/*
 * Switch handler that maps checked to yinganTypeFyjg 1 and unchecked to 2, then saves and checks
 * for changes.
 */
package app.ui.settings;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.qm.QmSetActivity;

public class YinganFyJgCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    
    public final QmSetActivity activity;
    
    public YinganFyJgCheckedChangeListener(QmSetActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
            activity.settings.yinganTypeFyjg = 1;
        else
            activity.settings.yinganTypeFyjg = 2;
        
        // The loaded default is 1, so unchecking a freshly defaulted switch stores 2 and raises
        // changed.
        activity.settings.saveSettings();
        activity.settings.detectChanges();
    }
    
}
