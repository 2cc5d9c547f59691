/*
 * Dialog button handler that passes the stored ArticPlList to the static onSelectionConfirmed,
 * together with its pendingItem as read when the button is pressed, not when the listener was
 * built.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.ArticPlList;

public class ArticPlListConfirmListener implements DialogInterface.OnClickListener {
    public final ArticPlList m_controller;

    public ArticPlListConfirmListener(ArticPlList m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ArticPlList.onSelectionConfirmed(m_controller, m_controller.pendingItem);
    }
}
