/*
 * Handles the back arrow in the title bar of the Qimen chart screen by deferring to
 * QmActivity.onBackClick, so the activity controls how it closes.
 */
package app.paipan.impl.core.qimen;

import android.view.View;

import com.example.mls.mdspaipan.qm.QmActivity;

/** The title bar's back arrow: closes the chart. */
public class BackClickListener implements View.OnClickListener {
    public final QmActivity activity;

    public BackClickListener(QmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        QmActivity.onBackClick(activity);
    }
}
