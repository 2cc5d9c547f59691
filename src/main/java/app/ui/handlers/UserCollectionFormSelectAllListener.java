/*
 * Click handler that calls UserCollectionListForm.toggleQueryPanel on the stored form, whatever
 * its name implies, each time it fires.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.UserCollectionListForm;

public class UserCollectionFormSelectAllListener implements View.OnClickListener {
    public final UserCollectionListForm form;

    public UserCollectionFormSelectAllListener(UserCollectionListForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        UserCollectionListForm.toggleQueryPanel(form);
    }
}
