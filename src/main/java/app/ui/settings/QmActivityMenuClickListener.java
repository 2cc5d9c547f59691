/*
 * Click handler that calls QmActivity.openMenu on the captured activity, whichever view was
 * clicked.
 */
package app.ui.settings;

import android.view.View;

import com.example.mls.mdspaipan.qm.QmActivity;

public class QmActivityMenuClickListener implements View.OnClickListener {
    public final QmActivity activity;

    public QmActivityMenuClickListener(QmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        QmActivity.openMenu(this.activity);
    }
}
