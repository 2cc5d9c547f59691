/*
 * Click listener that passes each click to UserCollectionListForm.onSetDbClick for the form
 * captured at construction; the clicked view is unused.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.UserCollectionListForm;

public class UserCollectionClickB implements View.OnClickListener {
    public final UserCollectionListForm form;

    public UserCollectionClickB(UserCollectionListForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        UserCollectionListForm.onSetDbClick(form);
    }
}
