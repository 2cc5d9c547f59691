/*
 * Long-press handler that passes the UserNetCollectionListForm and the pressed position to the
 * static onItemLongClick.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.Us.UserNetCollectionListForm;

public class UserNetCollectionFormLongClickListener implements AdapterView.OnItemLongClickListener {
    public final UserNetCollectionListForm m_controller;

    public UserNetCollectionFormLongClickListener(UserNetCollectionListForm m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        UserNetCollectionListForm.onItemLongClick(m_controller, position);
        // Returning true consumes the long press, so the list's item-click listener is not also
        // fired for the same touch.
        return true;
    }
}
