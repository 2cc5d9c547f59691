/*
 * Does nothing when a dialog button is pressed, and the form passed to the constructor is not
 * kept. Closing the dialog is left to the dialog itself.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.pp.ZdyRenYuanSiLing;

public class ZdyRenYuanSiLingDialogNoopListener implements DialogInterface.OnClickListener {
    public ZdyRenYuanSiLingDialogNoopListener(ZdyRenYuanSiLing zdyRenYuanSiLing) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
