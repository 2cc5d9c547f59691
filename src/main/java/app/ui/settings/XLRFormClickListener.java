/*
 * Click handler that calls XLRForm.openNote on the captured form, whichever view was clicked.
 */
package app.ui.settings;

import android.view.View;

import com.example.mls.mdspaipan.qm.XLRForm;

public class XLRFormClickListener implements View.OnClickListener {
    public final XLRForm form;

    public XLRFormClickListener(XLRForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        XLRForm.openNote(this.form);
    }
}
