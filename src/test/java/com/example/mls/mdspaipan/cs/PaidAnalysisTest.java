/*
 * Drives the paid-analysis screens against a local StandInServer that is started once for the
 * class, with its base URL published under the mds.api.base_url system property and removed again
 * afterwards. Before each test the server's account map is reset to a single account, the same
 * credentials are written into LoginStore and saved, a 1984-02-10 08:30 birth named Wang is placed
 * in AdConfig, and payment is switched off. The tests order an analysis in CeSuanItem and confirm
 * it only after the server marks the trade paid, list the order in CsListShowForm, and follow the
 * chart's 测算 entry through the notes screen to the free trial. The three tests share the server,
 * LoginStore, AdConfig and MembershipManager as static state.
 */
package com.example.mls.mdspaipan.cs;

import static com.example.mls.mdspaipan.Us.AccountTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.hints.LoginStore;
import app.hints.MembershipManager;
import app.pay.SpaceAnalysis;
import app.pay.config.PayConfig;
import app.security.SCON;
import app.ui.handlers.Ad;
import app.ui.handlers.AdConfig;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.pp.BzShowForm;
import com.example.mls.mdspaipan.pp.BzShowFormTest;
import com.example.mls.mdspaipan.pp.ChartJobsTest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import standin.AccountApi;
import standin.StandInServer;

/**
 * Ordering an analysis from the chart, 我的测算 and the free trial against the stand-in
 * (testExcluded until Us/FkView lands: CeSuanItem and BasicAndBeforeForm open it).
 */
@RunWith(RobolectricTestRunner.class)
public class PaidAnalysisTest {
    /**
     * Shared by every test in the class; startStandIn creates it before any test runs and
     * stopStandIn stops it after the last one.
     */
    static StandInServer server;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // The server's port and base URL are taken from the running instance rather than fixed.
        server = new StandInServer(0).start();
        System.setProperty("mds.api.base_url", server.baseUrl);
    }

    @AfterClass
    public static void stopStandIn() {
        server.stop();
        // Clearing the property keeps the base URL from leaking into test classes that run later
        // in the same JVM.
        System.clearProperty("mds.api.base_url");
    }

    @Before
    public void loggedInWithAChart() throws Exception {
        // Clearing the map first means each test sees exactly one account, even though
        // myAnalysesListTheOrdersMade leaves that account disabled.
        server.account.accounts.clear();
        AccountApi.Account a = new AccountApi.Account();
        a.id = "13900000012";
        // The server keeps the SCON.encode form of the password, and LoginStore is given that same
        // encoded value.
        a.pwdHash = SCON.encode("pw");
        server.account.accounts.put(a.id, a);
        Ad.loggedIn = false;
        LoginStore.memberId = a.id;
        LoginStore.password = a.pwdHash;
        LoginStore.daCode = a.counter;
        // The static LoginStore fields have to be filled in before this call, because it saves
        // whatever they hold at that moment.
        LoginStore.storeLoginInfo(RuntimeEnvironment.getApplication());
        AdConfig.name = "Wang";
        AdConfig.birthYear = 1984;
        AdConfig.birthMonth = 2;
        AdConfig.birthDay = 10;
        AdConfig.birthHour = 8;
        AdConfig.birthMinute = 30;
        AdConfig.sex = 1;
        // Payment starts switched off; the first test turns it on only once its order has a trade
        // number.
        PayConfig.payEnabled = false;
    }


    @Test
    public void anOrderedAnalysisShowsOnlyAfterItIsPaid() throws Exception {
        // Resets SpaceAnalysis's static state so orders from an earlier test do not carry over.
        SpaceAnalysis.reset();
        ActivityController<CeSuanItem> controller = Robolectric.buildActivity(CeSuanItem.class).setup();
        CeSuanItem item = controller.get();
        // The screen loads asynchronously, so the test polls until busy drops before it touches
        // the check box.
        waitFor(() -> !item.busy);
        item.beforeCheckBox.setChecked(true);
        item.findViewById(R.id.analysize_item_wx_ok_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the order comes back with a non-empty trade number and the screen is idle
        // again.
        waitFor(() -> item.tradeNo.length() > 0 && !item.busy);

        // Back from the payment screen, unpaid: the server refuses the confirm, no result opens.
        PayConfig.payEnabled = true;
        // Running onPause and onResume reproduces the lifecycle of coming back from the payment
        // screen.
        controller.pause().resume();
        waitFor(() -> !item.busy);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("网络故障"));
        assertNull(shadowOf(item).getNextStartedActivity());

        // The trade is marked paid on the server first, so the confirm that follows succeeds.
        server.payment.markPaid(item.tradeNo);
        CeSuanItem.confirmTrade(item, item.tradeNo);
        // CeSuanItem finishes itself once the confirm succeeds, so the test waits for both
        // conditions.
        waitFor(() -> !item.busy && item.isFinishing());
        Intent started = shadowOf(item).getNextStartedActivity();
        assertEquals(BasicAndBeforeForm.class.getName(), started.getComponent().getClassName());
        // The result screen is built from the started intent so that it receives the order's
        // extras.
        BasicAndBeforeForm result = Robolectric.buildActivity(BasicAndBeforeForm.class, started).setup().get();
        waitFor(() -> result.wholeLl.getVisibility() == View.VISIBLE);
        // bzInfo begins with AdConfig.name followed by a space.
        assertTrue(result.bzInfo.startsWith("Wang "));
    }

    @Test
    public void myAnalysesListTheOrdersMade() throws Exception {
        SpaceAnalysis.reset();
        CeSuanItem item = Robolectric.buildActivity(CeSuanItem.class).setup().get();
        waitFor(() -> !item.busy);
        // These calls place the order directly, without the check box and dialog clicks used in
        // the first test.
        CeSuanItem.selectSpace(item);
        CeSuanItem.submitAddToCs(item);
        waitFor(() -> item.tradeNo.length() > 0 && !item.busy);

        CsListShowForm list = Robolectric.buildActivity(CsListShowForm.class).setup().get();
        // The list loads asynchronously; it is ready once it holds the single order placed above.
        waitFor(() -> list.items.size() == 1);
        assertEquals("fxspace", list.items.get(0).csType);
        assertEquals(1, list.listLayout.getChildCount());

        // the reload after a delete is refused: the row shown still opens its order
        server.account.accounts.get("13900000012").disabled = true;
        list.listLayout.getChildAt(0).findViewById(R.id.cs_list_item_delete_tv).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Disabling the account makes the reload refused, and the server's refusal reaches the
        // user as this toast.
        waitFor(() -> "你的账号已被禁用".equals(ShadowToast.getTextOfLatestToast()));
        list.listLayout.getChildAt(0).findViewById(R.id.cs_list_item_open_tv).performClick();
        assertEquals(WupingLuoGong.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theChartsCeSuanOpensTheFreeTrialWhichCountsAUse() throws Exception {
        MembershipManager.memberState = 3;
        // Opens the chart for the same birth as AdConfig, with a known hour.
        BzShowForm chart = BzShowFormTest.openChart(1984, 2, 10, 8, 30, false);
        ChartJobsTest.more(chart, R.id.pp_cs_btn_ll);
        CeSuanNoteForm notes = Robolectric.buildActivity(CeSuanNoteForm.class, shadowOf(chart).getNextStartedActivity()).setup().get();
        // The agreement box is ticked before the start button is tapped.
        notes.agreeCb.performClick();
        notes.findViewById(R.id.cs_note_start_tv).performClick();
        Intent trial = shadowOf(notes).getNextStartedActivity();
        assertEquals(AnalysizeTimeNote.class.getName(), trial.getComponent().getClassName());
        AnalysizeTimeNote note = Robolectric.buildActivity(AnalysizeTimeNote.class, trial).setup().get();
        assertTrue(note.baziInfoText.getText().toString().contains("阳历：1984年2月10日8时30分"));
        // The load count is read before and after the tap, so the assertion checks an increase of
        // exactly one and does not depend on uses left over from earlier runs.
        int before = MembershipManager.getLoadCount(RuntimeEnvironment.getApplication());
        note.findViewById(R.id.analysize_select_time_fx_btn).performClick();
        assertEquals(before + 1, MembershipManager.getLoadCount(RuntimeEnvironment.getApplication()));
        Intent started = shadowOf(note).getNextStartedActivity();
        AnalysizeShowForm form = Robolectric.buildActivity(AnalysizeShowForm.class, started).setup().get();
        // The trial result loads asynchronously; the layout becomes visible only when it is done.
        waitFor(() -> form.resultLl.getVisibility() == View.VISIBLE);
        assertTrue(form.bzTv.getText().toString().contains("甲子"));
    }
}
