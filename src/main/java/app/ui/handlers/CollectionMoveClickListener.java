/*
 * View click handler that forwards the stored CollectionMove to its static onMoveClick, ignoring
 * which view was clicked.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.CollectionMove;

public class CollectionMoveClickListener implements View.OnClickListener {
    public final CollectionMove m_controller;

    public CollectionMoveClickListener(CollectionMove m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(View v) {
        CollectionMove.onMoveClick(m_controller);
    }
}
