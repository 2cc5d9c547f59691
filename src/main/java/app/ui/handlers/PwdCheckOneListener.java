/*
 * Sets ReSetPwd's static resetType to 1 when its button becomes checked; unchecking leaves the
 * value as it is.
 */
package app.ui.handlers;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.Us.ReSetPwd;

public class PwdCheckOneListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The screen argument is not kept, because the static resetType is set through the class.
     */
    public PwdCheckOneListener(ReSetPwd target) {}
    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) ReSetPwd.resetType = 1;
    }
}
