/*
 * Passes the tapped row's position to the static UserNetCollectionListForm.onItemClick with the
 * controller held since construction.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.Us.UserNetCollectionListForm;

/** A tap on an online item opens its chart. */
public class UserNetCollectionFormItemClickListener implements AdapterView.OnItemClickListener {
    public final UserNetCollectionListForm m_controller;

    public UserNetCollectionFormItemClickListener(UserNetCollectionListForm m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only position is forwarded; the row view and id are dropped, so the callee finds the
        // item by position alone.
        UserNetCollectionListForm.onItemClick(m_controller, position);
    }
}
