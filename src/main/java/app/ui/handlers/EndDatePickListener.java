/*
 * Copies the date picked in the end-date dialog into the form's endYear, endMonth and endDay
 * fields and shows it in endDateText.
 */
package app.ui.handlers;

import android.app.DatePickerDialog;

import com.example.mls.mdspaipan.Us.UserCollectionListForm;

/** The picked end date (month kept 1-based, as onQueryClick reads it). */
public class EndDatePickListener implements DatePickerDialog.OnDateSetListener {
    public final UserCollectionListForm form;

    public EndDatePickListener(UserCollectionListForm form) {
        this.form = form;
    }

    @Override
    public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
        form.endYear = year;
        // DatePicker months run 0 to 11, so a picked March (2) is stored as 3.
        form.endMonth = month + 1;
        form.endDay = dayOfMonth;
        // Shown without zero padding: March 5 shows as month 3 and day 5, not 03 and 05.
        form.endDateText.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
    }
}
