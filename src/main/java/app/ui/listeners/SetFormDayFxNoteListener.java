package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.SetForm;

/**
 * Opens the help page on the day flying star.
 */
public class SetFormDayFxNoteListener implements View.OnClickListener {
    public final SetForm form;

    public SetFormDayFxNoteListener(SetForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // Help text only. No setting changes from this tap.
        form.showFxDescription();
    }
}
