package app.main.shared.common.pay;

import app.pay.config.PayConfig;

import com.example.mls.mdspaipan.cs.CeSuanItem;

/**
 * Hands the analysis order s_m_no to the payment service and reports its answer to PayHandler:
 * PAID or UNPAID.
 */
public class PrepayRunnable implements Runnable {
    public final CeSuanItem item;
    public final String orderNo;

    public PrepayRunnable(CeSuanItem item, String orderNo) {
        this.item = item;
        this.orderNo = orderNo;
    }

    @Override
    public void run() {
        // Any false from PayConfig.pay is reported as UNPAID, whatever the cause.
        boolean paid = PayConfig.pay(item, orderNo);
        // Posting through the item's Handler runs PayHandler on that Handler's thread, whichever
        // thread ran this.
        CeSuanItem.getHandler(item).sendEmptyMessage(paid ? PayHandler.PAID : PayHandler.UNPAID);
    }
}
