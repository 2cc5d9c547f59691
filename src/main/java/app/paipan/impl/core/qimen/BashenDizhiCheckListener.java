/*
 * Relays the 八神地支 check box to QmActivity.onGodBranchChecked, passing only the new checked flag;
 * the button argument is never used.
 */
package app.paipan.impl.core.qimen;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.qm.QmActivity;

/** Shows or hides the 八神地支. */
public class BashenDizhiCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final QmActivity activity;

    public BashenDizhiCheckListener(QmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        QmActivity.onGodBranchChecked(activity, isChecked);
    }
}
