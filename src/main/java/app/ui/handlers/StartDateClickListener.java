package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.UserCollectionListForm;

/** Opens the start date picker of the list's query. */
public class StartDateClickListener implements View.OnClickListener {
    public final UserCollectionListForm form;

    public StartDateClickListener(UserCollectionListForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // Only opens the picker. StartDatePickListener stores the date once one is picked.
        form.openStartDatePicker();
    }
}
