package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.UserCollectionListForm;

/**
 * The click runs onMoreClick; the class name says edit, but this call is what runs.
 */
public class UserCollectionFormEditListener implements View.OnClickListener {
    public final UserCollectionListForm form;

    public UserCollectionFormEditListener(UserCollectionListForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        UserCollectionListForm.onMoreClick(form);
    }
}
