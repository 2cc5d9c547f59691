package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.UserCollectionListForm;

/**
 * The click runs onNoteClick on the held form, whatever view was clicked.
 */
public class UserCollectionFormButtonListener implements View.OnClickListener {
    public final UserCollectionListForm form;

    public UserCollectionFormButtonListener(UserCollectionListForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        UserCollectionListForm.onNoteClick(form);
    }
}
