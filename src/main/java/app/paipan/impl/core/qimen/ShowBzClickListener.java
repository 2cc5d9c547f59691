package app.paipan.impl.core.qimen;

import android.view.View;

import com.example.mls.mdspaipan.qm.QmActivity;

/** Opens the BaZi chart of the same time (or goes back to it). */
public class ShowBzClickListener implements View.OnClickListener {
    public final QmActivity activity;

    public ShowBzClickListener(QmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The work is done by the static QmActivity.onShowBzClick; the clicked view is not used.
        QmActivity.onShowBzClick(activity);
    }
}
