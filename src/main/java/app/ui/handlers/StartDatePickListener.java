/*
 * Stores the date chosen in the start date picker on the form and shows it in the form's start
 * date text.
 */
package app.ui.handlers;

import android.app.DatePickerDialog;

import com.example.mls.mdspaipan.Us.UserCollectionListForm;

/** The picked start date (month kept 1-based, as onQueryClick reads it). */
public class StartDatePickListener implements DatePickerDialog.OnDateSetListener {
    public final UserCollectionListForm form;

    public StartDatePickListener(UserCollectionListForm form) {
        this.form = form;
    }

    @Override
    public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
        form.startYear = year;
        // DatePickerDialog gives a 0-based month, so January arrives as 0 and is kept as 1; the
        // label text adds the same 1.
        form.startMonth = month + 1;
        form.startDay = dayOfMonth;
        form.startDateText.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
    }
}
