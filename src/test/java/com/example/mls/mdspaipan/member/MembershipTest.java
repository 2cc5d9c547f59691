/*
 * Tests the membership purchase page UpdateHuiyuanNote against a local server and a billing object
 * that reads the server's payment records. Before each test, one account is registered and stored
 * as the app's login, and the member state is set to 3, so any change must come from a confirmed
 * order. The helpers open the page once its prices have loaded, then order a level by picking it,
 * pressing pay and accepting the confirm dialog. With billing.waitMillis at 0 the order comes back
 * unpaid; at 5000 the test has time to mark it paid.
 */
package com.example.mls.mdspaipan.member;

import static com.example.mls.mdspaipan.Us.AccountTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;

import app.hints.LoginStore;
import app.hints.MembershipManager;
import app.pay.config.PayConfig;
import app.security.SCON;
import app.ui.handlers.Ad;

import com.example.mls.mdspaipan.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;


import standin.AccountApi;
import standin.BillingStandIn;
import standin.StandInServer;

/** Buying membership against the stand-ins, the page opened as SelfOpForm's member row opens it. */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest {
    static StandInServer server;
    /**
     * The billing object is kept so tests can set waitMillis and read the order number billing
     * last used.
     */
    static BillingStandIn billing;

    @BeforeClass
    public static void startStandIn() throws Exception {
        server = new StandInServer(0).start();
        System.setProperty("mds.api.base_url", server.baseUrl);
        billing = new BillingStandIn(server.payment);
        PayConfig.billing = billing;
    }

    @AfterClass
    public static void stopStandIn() {
        server.stop();
        System.clearProperty("mds.api.base_url");
        PayConfig.billing = null;
    }

    @Before
    public void loggedIn() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // This is a known starting state: the tests check it is still 3 after a refused order and
        // 1 after a paid one.
        MembershipManager.memberState = 3;
        server.account.accounts.clear();
        AccountApi.Account a = new AccountApi.Account();
        a.id = "13900000009";
        a.pwdHash = SCON.encode("pw");
        server.account.accounts.put(a.id, a);
        Ad.loggedIn = false;
        LoginStore.memberId = a.id;
        LoginStore.password = a.pwdHash;
        LoginStore.daCode = a.counter;
        // The login is saved to the application's storage, so the stored login matches the account
        // just registered.
        LoginStore.storeLoginInfo(RuntimeEnvironment.getApplication());
    }


    static UpdateHuiyuanNote openWithPrices() throws Exception {
        UpdateHuiyuanNote note = Robolectric.buildActivity(UpdateHuiyuanNote.class).setup().get();
        // Prices load in the background, and item3Fee stays 0 until they arrive, so the wait
        // watches that field.
        waitFor(() -> note.item3Fee > 0);
        return note;
    }

    static void orderLevel(UpdateHuiyuanNote note, int item) {
        note.findViewById(item).performClick();
        note.findViewById(R.id.huiyuan_zf_tv).performClick();
        // The pay click raises a confirm dialog, and its positive button is what goes on to
        // billing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void pricesShowAndOnlyAPaidOrderMakesAMember() throws Exception {
        UpdateHuiyuanNote note = openWithPrices();
        assertEquals("￥9.9", note.item1PriceTv.getText().toString());
        assertEquals("￥29.9", note.item3PriceTv.getText().toString());

        // With no wait, billing reports back before anything is paid. The order stays unpaid, the
        // member state stays 3 and the account gets no end time.
        billing.waitMillis = 0;
        orderLevel(note, R.id.update_huiyuan_item2_ll);
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.payment.lastOrder().paid);
        assertEquals(3, MembershipManager.memberState);
        assertEquals(0, server.account.accounts.get("13900000009").bzEndTime);

        billing.waitMillis = 5000;
        // The previous order number is kept, so the wait below ends only once billing has started
        // a new order.
        String unpaid = server.payment.lastOrder().no;
        orderLevel(note, R.id.update_huiyuan_item2_ll);
        waitFor(() -> !unpaid.equals(billing.lastOrder()));
        // Marking the order paid during billing's 5000 ms wait lets the purchase complete: member
        // state 1, an end time in the future, and the page closing.
        server.payment.markPaid(billing.lastOrder());
        waitFor(() -> "会员升级成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, MembershipManager.memberState);
        assertTrue(server.account.accounts.get("13900000009").bzEndTime > System.currentTimeMillis());
        assertTrue(note.isFinishing());
    }

    @Test
    public void theServerRefusesToConfirmAnUnpaidOrder() throws Exception {
        UpdateHuiyuanNote note = openWithPrices();
        billing.waitMillis = 0;
        // Toasts from earlier tests are cleared, so the wait can only match this order's toast.
        ShadowToast.reset();
        orderLevel(note, R.id.update_huiyuan_item3_ll);
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // Calling the confirm step directly for the unpaid order makes the server refuse it. The
        // test waits until a dialog is showing and the page is no longer busy.
        UpdateHuiyuanNote.conformMemberFrom(note, billing.lastOrder(), "n");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !note.busy);
        // A refused confirmation changes neither the local member state nor the account's end
        // time.
        assertEquals(3, MembershipManager.memberState);
        assertEquals(0, server.account.accounts.get("13900000009").bzEndTime);
    }
}
