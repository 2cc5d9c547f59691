/*
 * Switch handler that passes the new checked state to XLRForm.setMobileText for the captured form,
 * so checking and unchecking share one path.
 */
package app.ui.settings;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.qm.XLRForm;

public class XLRFormCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final XLRForm form;

    public XLRFormCheckedChangeListener(XLRForm form) {
        this.form = form;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        XLRForm.setMobileText(this.form, isChecked);
    }
}
