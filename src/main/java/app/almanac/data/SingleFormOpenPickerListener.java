/*
 * Each click opens the date picker through WnlSingleForm.showDatePickerForm for the held form; the
 * clicked View plays no part.
 */
package app.almanac.data;

import android.view.View;

import com.example.mls.mdspaipan.wnl.WnlSingleForm;

public class SingleFormOpenPickerListener implements View.OnClickListener {
    public final WnlSingleForm form;

    public SingleFormOpenPickerListener(WnlSingleForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        WnlSingleForm.showDatePickerForm(form);
    }
}
