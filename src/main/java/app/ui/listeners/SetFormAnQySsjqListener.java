package app.ui.listeners;

import android.widget.CompoundButton;

import app.hints.AppSettings;
import com.example.mls.mdspaipan.pp.SetForm;

/**
 * Stores the exact-age switch (set_jingque_anqyshuisui).
 */
public class SetFormAnQySsjqListener implements CompoundButton.OnCheckedChangeListener {
    public final SetForm form;

    public SetFormAnQySsjqListener(SetForm form) {
        this.form = form;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // 精确实岁 goes with 实岁 only: syncSsShowState reports the radios where it cannot be on.
        if (isChecked && SetForm.syncSsShowState(form)) {
            // Unchecking fires this listener again with false, and that call then stores false.
            form.anQySsjqShowCheck.setChecked(false);
            // Return, so that true is never stored for a refused check.
            return;
        }
        AppSettings.setJingqueAnqyshuisui(form, isChecked);
    }
}
