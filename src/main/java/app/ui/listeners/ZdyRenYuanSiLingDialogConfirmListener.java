/*
 * Calls ZdyRenYuanSiLing.restoreDefaults for the captured form when a dialog button is pressed.
 * The button index is ignored, so any button it is attached to restores.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.pp.ZdyRenYuanSiLing;

public class ZdyRenYuanSiLingDialogConfirmListener implements DialogInterface.OnClickListener {
    public final ZdyRenYuanSiLing form;

    public ZdyRenYuanSiLingDialogConfirmListener(ZdyRenYuanSiLing form) {
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ZdyRenYuanSiLing.restoreDefaults(form);
    }
}
