/*
 * Relays the 贵人 ring check box to QmActivity.onGuirenChecked, passing only the isChecked flag; the
 * same pattern serves the other ring toggles.
 */
package app.paipan.impl.core.qimen;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.qm.QmActivity;

/** Shows or hides the 贵人 ring. */
public class GuirenCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final QmActivity activity;

    public GuirenCheckListener(QmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        QmActivity.onGuirenChecked(activity, isChecked);
    }
}
