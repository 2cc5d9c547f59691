/*
 * Click handler that calls QmActivity.switchView on the captured activity, whichever view in the
 * layout was clicked.
 */
package app.ui.settings;

import android.view.View;

import com.example.mls.mdspaipan.qm.QmActivity;

public class QmActivitySwitchViewClickListener implements View.OnClickListener {
    public final QmActivity activity;

    public QmActivitySwitchViewClickListener(QmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        QmActivity.switchView(this.activity);
    }
}
