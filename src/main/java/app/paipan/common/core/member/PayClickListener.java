/*
 * Handles a tap on the donation pay button; Donator.startPayment does all the order building and
 * starts the payment.
 */
package app.paipan.common.core.member;

import android.view.View;

import com.example.mls.mdspaipan.member.Donator;

/**
 * The pay button: orders the donation.
 */
public class PayClickListener implements View.OnClickListener {

    public final Donator host;

    public PayClickListener(Donator host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Donator.startPayment(host);
    }
}
