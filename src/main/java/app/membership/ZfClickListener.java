package app.membership;

import android.view.View;

import com.example.mls.mdspaipan.member.UpdateHuiyuanNote;

/**
 * The pay button of the other payment path: asks first, then UpgradeConfirmListener orders.
 */
public class ZfClickListener implements View.OnClickListener {

    public final UpdateHuiyuanNote host;

    public ZfClickListener(UpdateHuiyuanNote host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Only asks here. The order is built later, from the dialog's listener.
        UpdateHuiyuanNote.showUpgradeConfirmFrom(host);
    }
}
