package app.main.shared.common.pay;

import android.os.Handler;
import android.os.Message;

import com.example.mls.mdspaipan.cs.CeSuanItem;

import java.lang.ref.WeakReference;

/**
 * The payment service's answer for an analysis order. Paid: the order is confirmed with the server
 * (ConfirmCs), which alone opens the result; unpaid: nothing opens.
 */
public class PayHandler extends Handler {
    public static final int PAID = 1;
    public static final int UNPAID = 2;
    public final WeakReference<CeSuanItem> itemRef;

    public PayHandler(CeSuanItem item) {
        itemRef = new WeakReference<CeSuanItem>(item);
    }

    @Override
    public void handleMessage(Message msg) {
        CeSuanItem item = itemRef.get();
        // The screen is held weakly; once it has been collected, the answer is dropped and no
        // confirm runs.
        if (item == null) return;
        if (msg.what == PAID) {
            // The confirm's retries send tradeNo, so it holds this order too.
            item.tradeNo = item.smNo;
            // A fresh confirm starts with no retries counted.
            item.retryCount = 0;
            CeSuanItem.confirmTrade(item, item.smNo);
        } else if (msg.what == UNPAID) {
            CeSuanItem.toast(item, "支付未完成");
        }
    }
}
