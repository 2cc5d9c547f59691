/*
 * Passes the row picked in CollectionMove's target dialog to CollectionMove.selectTarget, together
 * with the screen held since construction.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.CollectionMove;

/** The target collection picked from CollectionMove's list. */
public class CollectionMoveTargetListener implements DialogInterface.OnClickListener {
    public final CollectionMove m_controller;

    public CollectionMoveTargetListener(CollectionMove m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the position of the tapped item, passed on unchanged as the target's index.
        CollectionMove.selectTarget(m_controller, which);
    }
}
