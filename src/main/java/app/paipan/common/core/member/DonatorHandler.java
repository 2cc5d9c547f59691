package app.paipan.common.core.member;

import android.os.Handler;
import android.os.Message;

import com.example.mls.mdspaipan.member.Donator;

import java.lang.ref.WeakReference;

/**
 * The payment service's answer for a donation: paid thanks and closes, unpaid says so and keeps
 * the screen.
 */
public class DonatorHandler extends Handler {
    /**
     * These must match the values PayThread sends. Any other message what is ignored.
     */
    public static final int PAID = 1;
    public static final int UNPAID = 2;
    public final WeakReference<Donator> donatorRef;

    public DonatorHandler(Donator donator) {
        donatorRef = new WeakReference<Donator>(donator);
    }

    @Override
    public void handleMessage(Message msg) {
        Donator donator = donatorRef.get();
        // The screen is held weakly, so an answer that arrives after it is collected is dropped.
        if (donator == null) return;
        if (msg.what == PAID) {
            Donator.notifyPaySuccess(donator);
        } else if (msg.what == UNPAID) {
            Donator.toastMessage(donator, "支付未完成");
        }
    }
}
