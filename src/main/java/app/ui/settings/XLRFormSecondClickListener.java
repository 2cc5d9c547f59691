/*
 * Click handler that calls XLRForm.finishForm on the captured form, whichever view was clicked.
 */
package app.ui.settings;

import android.view.View;

import com.example.mls.mdspaipan.qm.XLRForm;

public class XLRFormSecondClickListener implements View.OnClickListener {
    public final XLRForm form;

    public XLRFormSecondClickListener(XLRForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        XLRForm.finishForm(this.form);
    }
}
