package app.paipan.common.core.member;

import app.pay.config.PayConfig;

import com.example.mls.mdspaipan.member.Donator;

/**
 * Hands the donation order s_m_no to the payment service and reports its answer to
 * DonatorHandler: PAID or UNPAID.
 */
public class PayThread implements Runnable {
    public final Donator donator;
    public final String orderNo;

    public PayThread(Donator donator, String orderNo) {
        this.donator = donator;
        this.orderNo = orderNo;
    }

    @Override
    public void run() {
        boolean paid = PayConfig.pay(donator, orderNo);
        // Only the result leaves this runnable. The host's handler acts on it on that handler's
        // thread.
        Donator.getHandler(donator).sendEmptyMessage(paid ? DonatorHandler.PAID : DonatorHandler.UNPAID);
    }
}
