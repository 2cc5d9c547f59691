/*
 * Checks that the paid-result screens show content only for a paid order. A local HTTP server is
 * started once for the class, and the API base URL property points at it. Before each test, one
 * account is registered there and the same credentials are stored as the app's login. The order
 * helper submits an add-to-cs request and returns the order number, which goes into SpaceAnalysis
 * before FxTwoYear opens: once while unpaid and once after the server marks it paid. The FxOneLuck
 * sample mode is checked with no order at all.
 */
package com.example.mls.mdspaipan.cs;

import static com.example.mls.mdspaipan.Us.AccountTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.hints.ApiConfig;
import app.hints.LoginStore;
import app.pay.SpaceAnalysis;
import app.security.SCON;
import app.ui.handlers.Ad;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import standin.AccountApi;
import standin.StandInServer;

/** The paid result screens against the stand-in: an order's result shows only once it is paid. */
@RunWith(RobolectricTestRunner.class)
public class PaidResultTest {
    static StandInServer server;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // Port 0 lets the server take any free port, and its actual address is read back from
        // baseUrl.
        server = new StandInServer(0).start();
        System.setProperty("mds.api.base_url", server.baseUrl);
    }

    @AfterClass
    public static void stopStandIn() {
        server.stop();
        // Clearing the property keeps later test classes from aiming requests at a stopped server.
        System.clearProperty("mds.api.base_url");
    }

    @Before
    public void loggedIn() throws Exception {
        // The accounts are cleared first, so each test starts with exactly this one account.
        server.account.accounts.clear();
        AccountApi.Account a = new AccountApi.Account();
        a.id = "13900000011";
        a.pwdHash = SCON.encode("pw");
        server.account.accounts.put(a.id, a);
        // Ad.loggedIn is reset, and the login fields are copied from the account and saved, so the
        // stored login matches the account just registered.
        Ad.loggedIn = false;
        LoginStore.memberId = a.id;
        LoginStore.password = a.pwdHash;
        LoginStore.daCode = a.counter;
        LoginStore.storeLoginInfo(RuntimeEnvironment.getApplication());
    }


    /** An order as CeSuanItem.submitAddToCs sends it (the other payment path). */
    static String order(String type) throws Exception {
        ApiConfig api = new ApiConfig(RuntimeEnvironment.getApplication());
        String reply = api.queryPair(server.baseUrl + "/cesuan/AddToCs", api.withAuth("yal_both_year=1984&yal_both_month=2"
                + "&yal_both_day=10&yal_both_hour=8&yal_both_munite=30&sex=0&zws=0&cslx=" + type + "&cspattern=&uname=Li"));
        // The reply is JSON, and its s_m_no field holds the new order's number.
        return new JSONObject(reply).getString("s_m_no");
    }

    @Test
    public void theTwoYearResultIsRefusedUntilTheOrderIsPaid() throws Exception {
        SpaceAnalysis.reset();
        SpaceAnalysis.analysisMode = "gm";
        SpaceAnalysis.csNo = order("fxtwoyear");

        FxTwoYear refused = Robolectric.buildActivity(FxTwoYear.class).setup().get();
        // While the order is unpaid, the screen finishes itself and its result layout is never
        // made visible.
        waitFor(() -> refused.isFinishing());
        assertEquals(View.INVISIBLE, refused.showLayout.getVisibility());

        server.payment.markPaid(SpaceAnalysis.csNo);
        FxTwoYear shown = Robolectric.buildActivity(FxTwoYear.class).setup().get();
        waitFor(() -> shown.showLayout.getVisibility() == View.VISIBLE);
        assertFalse(shown.isFinishing());
        // The order's birth in early 1984 falls after that year's 立春, which gives year 甲子 and
        // month 丙寅 after the name Li.
        assertTrue(shown.bzInfoTv.getText().toString().startsWith("Li 甲子 丙寅 "));
        assertTrue(shown.firstSummary.contains("stand-in"));
    }

    @Test
    public void theTenYearSampleNeedsNoOrder() throws Exception {
        SpaceAnalysis.reset();
        SpaceAnalysis.analysisMode = "sample";
        FxOneLuck sample = Robolectric.buildActivity(FxOneLuck.class).setup().get();
        waitFor(() -> sample.lltxt.getVisibility() == View.VISIBLE);
        assertTrue(sample.luck_info.contains("stand-in"));
    }
}
