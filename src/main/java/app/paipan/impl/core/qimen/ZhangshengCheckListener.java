/*
 * Passes each change of the check state to QmActivity.onZhangShengChecked with the held activity
 * and the new state; the button that changed is not used.
 */
package app.paipan.impl.core.qimen;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.qm.QmActivity;

/** Shows the 长生 stages or leaves their room blank. */
public class ZhangshengCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final QmActivity activity;

    public ZhangshengCheckListener(QmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // From this listener, the third argument is always false.
        QmActivity.onZhangShengChecked(activity, isChecked, false);
    }
}
