/*
 * Relays the 年煞 ring check box to QmActivity.onNianshaChecked, passing only the isChecked flag;
 * the CompoundButton argument is never read.
 */
package app.paipan.impl.core.qimen;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.qm.QmActivity;

/** Shows or hides the 年煞 ring. */
public class NianshaCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final QmActivity activity;

    public NianshaCheckListener(QmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        QmActivity.onNianshaChecked(activity, isChecked);
    }
}
