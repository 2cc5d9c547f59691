/*
 * Per-row click handler: it keeps the adapter and the row position given at construction and calls
 * onRenameClick with the adapter's form and that position.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.UserCollectionListForm;

public class UserCollectionFormItemActionListener implements View.OnClickListener {
    public final UserCollectionListForm.DbListAdapter parent;
    public final int position;

    public UserCollectionFormItemActionListener(UserCollectionListForm.DbListAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        UserCollectionListForm.onRenameClick(parent.form, position);
    }
}
