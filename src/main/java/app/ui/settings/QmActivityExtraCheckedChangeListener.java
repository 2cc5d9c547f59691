/*
 * Switch handler that first calls setShowDetail with the checked state and a third argument of
 * true, then passes the same state to setShowExtra.
 */
package app.ui.settings;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.qm.QmActivity;

public class QmActivityExtraCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final QmActivity activity;

    public QmActivityExtraCheckedChangeListener(QmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        QmActivity.setShowDetail(this.activity, isChecked, true);
        QmActivity.setShowExtra(this.activity, isChecked);
    }
}
