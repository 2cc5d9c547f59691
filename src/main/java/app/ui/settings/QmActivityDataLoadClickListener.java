/*
 * Click handler that calls the captured activity's own startDataLoad method, whichever view was
 * clicked.
 */
package app.ui.settings;

import android.view.View;

import com.example.mls.mdspaipan.qm.QmActivity;

public class QmActivityDataLoadClickListener implements View.OnClickListener {
    public final QmActivity activity;

    public QmActivityDataLoadClickListener(QmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startDataLoad();
    }
}
