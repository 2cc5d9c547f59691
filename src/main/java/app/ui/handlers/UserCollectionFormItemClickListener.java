/*
 * List item handler that splits clicks by position against the static collections list.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.Us.UserCollectionListForm;

public class UserCollectionFormItemClickListener implements AdapterView.OnItemClickListener {
    public final UserCollectionListForm form;

    public UserCollectionFormItemClickListener(UserCollectionListForm form) {
        this.form = form;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With 20 collections, positions 0 to 19 go to onItemClick; position 20 or beyond runs
        // onLoadClick instead.
        if (position < UserCollectionListForm.collections.size()) {
            UserCollectionListForm.onItemClick(form, position);
        } else {
            UserCollectionListForm.onLoadClick(form);
        }
    }
}
