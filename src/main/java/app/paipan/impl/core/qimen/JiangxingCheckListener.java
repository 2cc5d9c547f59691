/*
 * Relays the 月将 ring check box to QmActivity.onYuejiangChecked, passing only the isChecked flag;
 * the CompoundButton argument is never read.
 */
package app.paipan.impl.core.qimen;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.qm.QmActivity;

/** Shows or hides the 月将 ring. */
public class JiangxingCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final QmActivity activity;

    public JiangxingCheckListener(QmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        QmActivity.onYuejiangChecked(activity, isChecked);
    }
}
