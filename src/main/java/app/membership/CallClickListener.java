/*
 * Click handler that reads payment_service_phone from the host's resources and passes the number
 * to UpdateHuiyuanNote.dialPhoneFrom.
 */
package app.membership;

import android.view.View;

import com.example.mls.mdspaipan.member.UpdateHuiyuanNote;

/**
 * Opens the dialer with the service phone (res/values/payment.xml).
 */
public class CallClickListener implements View.OnClickListener {

    public final UpdateHuiyuanNote host;

    public CallClickListener(UpdateHuiyuanNote host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // NoteCallClickListener reads this same resource, so both screens dial one number.
        UpdateHuiyuanNote.dialPhoneFrom(host, host.getString(com.example.mls.mdspaipan.R.string.payment_service_phone));
    }
}
