package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * Shows or hides the solar terms around the birthday.
 */
public class BirthdayJieqiClickListener implements View.OnClickListener {
    public final BzShowForm form;

    public BirthdayJieqiClickListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // Each click flips the current state. The listener itself remembers nothing between
        // clicks.
        BzShowForm.toggleSolarTerms(form);
    }
}
