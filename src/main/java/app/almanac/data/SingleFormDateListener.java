/*
 * Passes the picked date to WnlSingleForm.selectDate, adding 1 to the month because DatePicker
 * months run 0 to 11; e.g. March arrives as 2 and is sent as 3.
 */
package app.almanac.data;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.example.mls.mdspaipan.wnl.WnlSingleForm;

public class SingleFormDateListener implements DatePickerDialog.OnDateSetListener {
    public final WnlSingleForm form;

    public SingleFormDateListener(WnlSingleForm form) {
        this.form = form;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
        WnlSingleForm.selectDate(form, i, i1+1, i2);
    }
}
