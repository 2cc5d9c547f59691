/*
 * Click handler that, whatever its name suggests, calls UserCollectionListForm.closeForm on the
 * stored form for each click.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.UserCollectionListForm;

public class UserCollectionFormDeleteListener implements View.OnClickListener {
    public final UserCollectionListForm form;

    public UserCollectionFormDeleteListener(UserCollectionListForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        UserCollectionListForm.closeForm(form);
    }
}
