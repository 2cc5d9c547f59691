/*
 * Forwards the confirm press of the take-down dialog to ArticShow.onWriteConfirmed for the article
 * screen held since construction.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.ArticShow;

/** The confirm of taking my article down: ArticShow.onWriteConfirmed sends it. */
public class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final ArticShow m_controller;

    public ConfirmDialogListener(ArticShow m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is not checked, so whichever button this listener is attached to sends
        // the take-down.
        ArticShow.onWriteConfirmed(m_controller);
    }
}
