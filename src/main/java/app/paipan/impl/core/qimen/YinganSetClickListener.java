/*
 * Hands every click on the view it is attached to to QmActivity.onSettingsClick with the activity
 * given at construction; the clicked view itself is not used.
 */
package app.paipan.impl.core.qimen;

import android.view.View;

import com.example.mls.mdspaipan.qm.QmActivity;

/** Opens the Qimen options (QmSetActivity). */
public class YinganSetClickListener implements View.OnClickListener {
    public final QmActivity activity;

    public YinganSetClickListener(QmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        QmActivity.onSettingsClick(activity);
    }
}
