/*
 * Checks that a donation the billing flow reports as unpaid is recorded on the server but not
 * treated as paid. A local server is started once for the class, the API base URL property points
 * at it, and PayConfig.billing is replaced with a billing object backed by the server's payment
 * records. All three are undone afterwards. The test picks the second amount, presses pay, waits
 * for the 支付未完成 toast, and then reads the last order the server saw.
 */
package com.example.mls.mdspaipan.member;

import static com.example.mls.mdspaipan.Us.AccountTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.pay.config.PayConfig;

import com.example.mls.mdspaipan.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import standin.BillingStandIn;
import standin.PaymentApi;
import standin.StandInServer;

/** Donating against the stand-ins, the screen opened as SelfOpForm's donator row opens it. */
@RunWith(RobolectricTestRunner.class)
public class DonatorTest {
    static StandInServer server;

    @BeforeClass
    public static void startStandIn() throws Exception {
        server = new StandInServer(0).start();
        System.setProperty("mds.api.base_url", server.baseUrl);
        // Billing shares server.payment, so the orders it creates are visible through lastOrder.
        PayConfig.billing = new BillingStandIn(server.payment);
    }

    @AfterClass
    public static void stopStandIn() {
        server.stop();
        System.clearProperty("mds.api.base_url");
        // Clearing the billing object keeps it from reaching other test classes.
        PayConfig.billing = null;
    }


    @Test
    public void aDonationOrderIsRefusedAsUnpaid() throws Exception {
        Donator donator = Robolectric.buildActivity(Donator.class).setup().get();
        donator.findViewById(R.id.donator_item2_ll).performClick();
        // Picking the second item puts its ￥18.8 price on the pay label; the server order later
        // carries the same amount.
        assertEquals("￥18.8", donator.ZF_text.getText().toString());
        donator.findViewById(R.id.donator_zf_tv).performClick();
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        PaymentApi.Order order = server.payment.lastOrder();
        assertEquals("donate", order.kind);
        assertEquals(18.8, order.amount, 0.001);
        assertFalse(order.paid);
        // An unpaid donation does not close the screen.
        assertFalse(donator.isFinishing());
    }
}
