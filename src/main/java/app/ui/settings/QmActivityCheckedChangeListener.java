/*
 * Switch handler that passes the new checked state to QmActivity.setShowDetail for the captured
 * activity, so the same handler serves checking and unchecking.
 */
package app.ui.settings;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.qm.QmActivity;

public class QmActivityCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final QmActivity activity;

    public QmActivityCheckedChangeListener(QmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        QmActivity.setShowDetail(this.activity, isChecked);
    }
}
