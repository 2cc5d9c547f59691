/*
 * Switch handler that passes the new checked state to QmActivity.setShowNotes for the captured
 * activity, so the same handler serves both directions.
 */
package app.ui.settings;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.qm.QmActivity;

public class QmActivityNotesCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final QmActivity activity;

    public QmActivityNotesCheckedChangeListener(QmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        QmActivity.setShowNotes(this.activity, isChecked);
    }
}
