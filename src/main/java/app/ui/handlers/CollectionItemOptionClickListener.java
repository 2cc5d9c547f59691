/*
 * Handler for a second clickable view in a collection row: it keeps an adapter and a fixed
 * position like the row handler, but forwards the adapter's form and that position to
 * confirmDeleteDb instead.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.UserCollectionListForm;

public class CollectionItemOptionClickListener implements View.OnClickListener {
    public final UserCollectionListForm.DbListAdapter m_controller;
    public final int m_position;

    public CollectionItemOptionClickListener(UserCollectionListForm.DbListAdapter m_controller, int m_position) {
        this.m_controller = m_controller;
        this.m_position = m_position;
    }

    @Override
    public void onClick(View v) {
        UserCollectionListForm.confirmDeleteDb(m_controller.form, m_position);
    }
}
