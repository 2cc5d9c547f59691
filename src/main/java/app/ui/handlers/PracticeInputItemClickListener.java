/*
 * List item handler that passes the stored PracticeInput and the clicked position to the static
 * onListItemClick; the row view and id are dropped, so the position alone identifies the row.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.Us.PracticeInput;

public class PracticeInputItemClickListener implements AdapterView.OnItemClickListener {
    public final PracticeInput m_controller;

    public PracticeInputItemClickListener(PracticeInput m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PracticeInput.onListItemClick(this.m_controller, position);
    }
}
