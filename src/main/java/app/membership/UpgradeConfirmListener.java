package app.membership;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.member.UpdateHuiyuanNote;

/**
 * Confirms the upgrade by the other payment path: builds the order.
 */
public class UpgradeConfirmListener implements DialogInterface.OnClickListener {

    public final UpdateHuiyuanNote host;

    public UpgradeConfirmListener(UpdateHuiyuanNote host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Which button fired is ignored. Any button on this dialog builds the order.
        UpdateHuiyuanNote.resetAndPrepare(host);
    }
}
