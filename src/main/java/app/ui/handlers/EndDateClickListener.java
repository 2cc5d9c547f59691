package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.UserCollectionListForm;

/** Opens the end date picker of the list's query. */
public class EndDateClickListener implements View.OnClickListener {
    public final UserCollectionListForm form;

    public EndDateClickListener(UserCollectionListForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // The picked date arrives through EndDatePickListener, which writes the form's endYear,
        // endMonth and endDay.
        form.openEndDatePicker();
    }
}
