/*
 * Click handler that calls QmActivity.closeActivity on the captured activity, whichever view was
 * clicked.
 */
package app.ui.settings;

import android.view.View;

import com.example.mls.mdspaipan.qm.QmActivity;

public class QmActivityCloseClickListener implements View.OnClickListener {
    public final QmActivity activity;

    public QmActivityCloseClickListener(QmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        QmActivity.closeActivity(this.activity);
    }
}
