package app.main.shared.common.pay;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.cs.CeSuanItem;

/**
 * The network-error dialog's OK: the order stays in "我的测算" and the screen closes.
 */
public class NetworkErrorListener implements DialogInterface.OnClickListener {

    public final CeSuanItem item;

    public NetworkErrorListener(CeSuanItem item) {
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The pressed button is not checked, so any button given this listener closes the screen.
        CeSuanItem.closeSelf(item);
    }
}
