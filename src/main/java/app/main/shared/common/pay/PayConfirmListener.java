package app.main.shared.common.pay;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.cs.CeSuanItem;

/**
 * The pay confirm dialog's OK: sends the order through CeSuanItem.submitAddToCs.
 */
public class PayConfirmListener implements DialogInterface.OnClickListener {

    public final CeSuanItem item;

    public PayConfirmListener(CeSuanItem item) {
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The pressed button is not checked, so any button given this listener submits the order.
        CeSuanItem.submitAddToCs(item);
    }
}
