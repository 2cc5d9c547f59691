/*
 * Dialog button handler that forwards the stored CollectionMove to the static onDialogClick,
 * discarding the dialog and the which index, so buttons cannot be told apart.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.CollectionMove;

public class CollectionMoveDialogListener implements DialogInterface.OnClickListener {
    public final CollectionMove m_controller;

    public CollectionMoveDialogListener(CollectionMove m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CollectionMove.onDialogClick(m_controller);
    }
}
