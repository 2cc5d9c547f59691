/*
 * Sets ReSetPwd's static resetType to 2 when its button becomes checked; unchecking leaves the
 * value unchanged.
 */
package app.ui.handlers;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.Us.ReSetPwd;

public class PwdCheckTwoListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The screen argument is ignored; the field written is static and shared by every ReSetPwd
     * instance.
     */
    public PwdCheckTwoListener(ReSetPwd target) {}
    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) ReSetPwd.resetType = 2;
    }
}
