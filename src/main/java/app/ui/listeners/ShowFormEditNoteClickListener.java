/*
 * Starts note editing on the show form. A click on pp_bottom_note_edit_tv sets the global
 * AppConfig.noteEditMode to 4 and then refreshes the form header.
 */
package app.ui.listeners;

import android.view.View;

import app.hints.AppConfig;
import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.pp.BzShowForm;

public class ShowFormEditNoteClickListener implements View.OnClickListener {
    public final BzShowForm form;

    public ShowFormEditNoteClickListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view fall out of the switch and change nothing.
        switch (v.getId()) {
            case R.id.pp_bottom_note_edit_tv:
                // The mode is a static field shared through AppConfig, and it is set before
                // refreshHeader is called.
                AppConfig.noteEditMode = 4;
                BzShowForm.refreshHeader(form);
                break;
        }
    }
}
