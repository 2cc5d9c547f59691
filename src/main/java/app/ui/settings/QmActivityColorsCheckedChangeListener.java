/*
 * Switch handler that passes the new checked state to QmActivity.setShowColors for the captured
 * activity, so the same handler serves both directions.
 */
package app.ui.settings;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.qm.QmActivity;

public class QmActivityColorsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final QmActivity activity;

    public QmActivityColorsCheckedChangeListener(QmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        QmActivity.setShowColors(this.activity, isChecked);
    }
}
