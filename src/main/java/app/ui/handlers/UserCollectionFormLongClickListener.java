/*
 * Long-press handler that passes the pressed position to UserCollectionListForm.onItemLongClick
 * for the stored form.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.Us.UserCollectionListForm;

public class UserCollectionFormLongClickListener implements AdapterView.OnItemLongClickListener {
    public final UserCollectionListForm form;

    public UserCollectionFormLongClickListener(UserCollectionListForm form) {
        this.form = form;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        UserCollectionListForm.onItemLongClick(form, position);
        // Returning true marks the long press consumed, so no item click follows it.
        return true;
    }
}
