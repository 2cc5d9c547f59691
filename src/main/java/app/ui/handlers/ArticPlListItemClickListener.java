/*
 * List item handler that passes the stored ArticPlList and only the clicked position to the static
 * onListItemClick; the row view and row id are dropped, so the position alone identifies the row.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.Us.ArticPlList;

public class ArticPlListItemClickListener implements AdapterView.OnItemClickListener {
    public final ArticPlList m_controller;

    public ArticPlListItemClickListener(ArticPlList m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArticPlList.onListItemClick(m_controller, position);
    }
}
