/*
 * Long-press handler that forwards the PracticeInput and the pressed position to the static
 * onListItemLongClick.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.Us.PracticeInput;

public class PracticeInputItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final PracticeInput m_controller;

    public PracticeInputItemLongClickListener(PracticeInput m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        PracticeInput.onListItemLongClick(this.m_controller, position);
        // Returning true marks the long press as consumed, so the list does not also fire its
        // item-click listener for the same touch.
        return true;
    }
}
