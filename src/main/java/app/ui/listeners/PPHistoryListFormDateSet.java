/*
 * Copies the date chosen in a DatePickerDialog onto the wrapped PPHistoryListForm, turning the
 * month 1-based first.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.example.mls.mdspaipan.pp.PPHistoryListForm;

/** DatePicker callback that stores the picked date and shows it. */
public class PPHistoryListFormDateSet implements DatePickerDialog.OnDateSetListener {
    public final PPHistoryListForm form;
    public PPHistoryListFormDateSet(PPHistoryListForm form) { this.form = form; }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        form.selectedYear = year;
        // DatePicker months run 0 to 11, so adding 1 stores 1 to 12; the first month stores 1.
        form.selectedMonth = monthOfYear + 1;
        form.selectedDay = dayOfMonth;
        // No zero padding is added, so month 3 prints as 3, not 03.
        form.dateView.setText(form.selectedYear + "年" + form.selectedMonth + "月" + form.selectedDay + "日");
    }
}
