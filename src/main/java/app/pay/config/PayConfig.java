package app.pay.config;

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
}
