/*
 * Relays the 吉煞 ring check box to QmActivity.onJishaChecked, passing only the isChecked flag; the
 * CompoundButton argument is never read.
 */
package app.paipan.impl.core.qimen;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.qm.QmActivity;

/** Shows or hides the 吉煞 ring. */
public class JishaCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final QmActivity activity;

    public JishaCheckListener(QmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        QmActivity.onJishaChecked(activity, isChecked);
    }
}
