package app.membership;

import app.pay.config.PayConfig;

import com.example.mls.mdspaipan.member.UpdateHuiyuanNote;

/**
 * Hands the membership order s_m_no to the payment service and reports its answer to
 * UpdateHandler: PAID or UNPAID.
 */
public class PrepareRunnable implements Runnable {
    public final UpdateHuiyuanNote note;
    public final String orderNo;

    public PrepareRunnable(UpdateHuiyuanNote note, String orderNo) {
        this.note = note;
        this.orderNo = orderNo;
    }

    @Override
    public void run() {
        boolean paid = PayConfig.pay(note, orderNo);
        // Only the result leaves this runnable. The host's handler acts on it on that handler's
        // thread.
        UpdateHuiyuanNote.getHandler(note).sendEmptyMessage(paid ? UpdateHandler.PAID : UpdateHandler.UNPAID);
    }
}
