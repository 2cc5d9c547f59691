/*
 * Handles the OK button of the order-error dialog by closing the membership screen through the
 * host's static finishActivity helper.
 */
package app.membership;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.member.UpdateHuiyuanNote;

/**
 * OK on the order-error dialog closes the page.
 */
public class OrderErrorConfirmListener implements DialogInterface.OnClickListener {

    public final UpdateHuiyuanNote host;

    public OrderErrorConfirmListener(UpdateHuiyuanNote host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is not dismissed here first; the call only finishes the host activity.
        UpdateHuiyuanNote.finishActivity(host);
    }
}
