/*
 * Click handler that calls QmActivity.openSettings on the captured activity, whichever view in the
 * layout was clicked.
 */
package app.ui.settings;

import android.view.View;

import com.example.mls.mdspaipan.qm.QmActivity;

public class QmActivitySettingsClickListener implements View.OnClickListener {
    public final QmActivity activity;

    public QmActivitySettingsClickListener(QmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        QmActivity.openSettings(this.activity);
    }
}
