/*
 * Handles a dialog button that starts the WeChat order by calling the host's static prepareWxPay;
 * it reads neither the dialog nor the chosen button.
 */
package app.membership;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.member.UpdateHuiyuanNote;

/**
 * Confirms the upgrade by WeChat: builds the order.
 */
public class UpgradeConfirmRetryListener implements DialogInterface.OnClickListener {

    public final UpdateHuiyuanNote host;

    public UpgradeConfirmRetryListener(UpdateHuiyuanNote host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike UpgradeConfirmListener, this skips resetAndPrepare and goes straight to
        // prepareWxPay.
        UpdateHuiyuanNote.prepareWxPay(host);
    }
}
