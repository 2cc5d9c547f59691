/*
 * Each click calls WnlSingleForm.showSingleDayView on the form held since construction; the
 * clicked View is not consulted.
 */
package app.almanac.data;

import android.view.View;

import com.example.mls.mdspaipan.wnl.WnlSingleForm;

public class SingleFormShowDayListener implements View.OnClickListener {
    public final WnlSingleForm form;

    public SingleFormShowDayListener(WnlSingleForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        WnlSingleForm.showSingleDayView(form);
    }
}
