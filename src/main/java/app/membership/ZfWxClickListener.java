/*
 * Handles a tap on the WeChat pay button by only asking the host to show its payment confirmation
 * dialog; no order is created here.
 */
package app.membership;

import android.view.View;

import com.example.mls.mdspaipan.member.UpdateHuiyuanNote;

/**
 * The WeChat pay button: asks first, then UpgradeConfirmRetryListener orders.
 */
public class ZfWxClickListener implements View.OnClickListener {

    public final UpdateHuiyuanNote host;

    public ZfWxClickListener(UpdateHuiyuanNote host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        UpdateHuiyuanNote.showPayConfirmFrom(host);
    }
}
