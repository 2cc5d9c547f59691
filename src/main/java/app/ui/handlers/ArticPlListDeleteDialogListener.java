/*
 * Dialog button handler that ignores which button was pressed and forwards only the stored
 * ArticPlList to its static onDialogConfirmed method.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.ArticPlList;

public class ArticPlListDeleteDialogListener implements DialogInterface.OnClickListener {
    public final ArticPlList m_controller;

    public ArticPlListDeleteDialogListener(ArticPlList m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ArticPlList.onDialogConfirmed(m_controller);
    }
}
