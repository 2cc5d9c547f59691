/*
 * Each click calls WnlSingleForm.handleBack on the form held since construction; the clicked View
 * is not consulted.
 */
package app.almanac.data;

import android.view.View;

import com.example.mls.mdspaipan.wnl.WnlSingleForm;

public class SingleFormBackListener implements View.OnClickListener {
    public final WnlSingleForm form;

    public SingleFormBackListener(WnlSingleForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        WnlSingleForm.handleBack(form);
    }
}
