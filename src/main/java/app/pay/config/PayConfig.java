package app.pay.config;

import android.app.Activity;

import app.util.TextHelper;

public class PayConfig {
    public static int retryCount = 10;

    public static boolean payEnabled = false;
    public static boolean payAltEnabled = false;
    public static boolean payThirdEnabled = false;

    public static String wxpaySuffix = "_wxpay_bz";

    /**
     * Appends wxpaySuffix to the id, e.g. "p1" becomes "p1_wxpay_bz".
     */
    public static String appendSuffix(String productId) {
        return TextHelper.newBuilderFrom(productId).append(wxpaySuffix).toString();
    }

    /**
     * The payment service of the other payment path (the order string s_m_no): the code names no
     * SDK, so it is this interface. With none installed every order answers unpaid.
     */
    public interface Billing {
        /** Blocking, on a worker thread: true only when the order was paid. */
        boolean pay(Activity activity, String orderNo);
    }

    public static Billing billing = null;

    public static boolean pay(Activity activity, String orderNo) {
        return billing != null && billing.pay(activity, orderNo);
    }
}
