package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.UserCollectionListForm;

/**
 * The click runs onJoinClick on the held form; the class name says remove, but this call is
 * what runs.
 */
public class UserCollectionFormRemoveListener implements View.OnClickListener {
    public final UserCollectionListForm form;

    public UserCollectionFormRemoveListener(UserCollectionListForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        UserCollectionListForm.onJoinClick(form);
    }
}
