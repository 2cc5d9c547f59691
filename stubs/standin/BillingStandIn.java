package standin;

import android.app.Activity;

import app.pay.config.PayConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the payment service of the app's other payment path (PayConfig.Billing: the order
 * string s_m_no that PayThread, PrepareRunnable and PrepayRunnable hand over; the code names no
 * SDK). It takes the order and, like a payment screen the user has not paid on, answers unpaid:
 * it waits up to waitMillis for the order to be paid, which only a test's own call does
 * (PaymentApi.markPaid, the provider's side of the backend stand-in).
 */
public class BillingStandIn implements PayConfig.Billing {
    public final PaymentApi payment;
    public final List<String> orders = new ArrayList<String>();
    public long waitMillis = 0;

    public BillingStandIn(PaymentApi payment) {
        this.payment = payment;
    }

    @Override
    public boolean pay(Activity activity, String orderNo) {
        synchronized (this) {
            orders.add(orderNo);
        }
        long end = System.currentTimeMillis() + waitMillis;
        while (!payment.isPaid(orderNo) && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return payment.isPaid(orderNo);
    }

    public synchronized String lastOrder() {
        return orders.isEmpty() ? null : orders.get(orders.size() - 1);
    }
}
