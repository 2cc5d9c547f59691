/*
 * Click handler that calls QmActivity.clearSelection on the captured activity, whichever view was
 * clicked.
 */
package app.ui.settings;

import android.view.View;

import com.example.mls.mdspaipan.qm.QmActivity;

public class QmActivityClickListener implements View.OnClickListener {
    public final QmActivity activity;

    public QmActivityClickListener(QmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        QmActivity.clearSelection(this.activity);
    }
}
