/*
 * Click handler that calls QmSetActivity.close for the captured activity, whichever view triggered
 * the click.
 */
package app.ui.settings;

import android.view.View;

import com.example.mls.mdspaipan.qm.QmSetActivity;

public class QmSetDefaultClickListener implements View.OnClickListener {
    
    public final QmSetActivity activity;
    
    public QmSetDefaultClickListener(QmSetActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        QmSetActivity.close(activity);
    }
    
}
