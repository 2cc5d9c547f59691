/*
 * Click handler that calls QmActivity.openBzShow on the captured activity, regardless of which
 * view was clicked.
 */
package app.ui.settings;

import android.view.View;

import com.example.mls.mdspaipan.qm.QmActivity;

public class QmActivityBzShowClickListener implements View.OnClickListener {
    public final QmActivity activity;

    public QmActivityBzShowClickListener(QmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        QmActivity.openBzShow(this.activity);
    }
}
