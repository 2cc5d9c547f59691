/*
 * Drives the reward question screens against a StandInServer started fresh for each test, with its
 * address put in the mds.api.base_url property and the static login state cleared. Helpers
 * register an account on the server and store its login on the device, build activities with
 * Robolectric, read view and list-row text, and fetch the question list straight from the server.
 * One test follows the main screen into the list. Another posts a question as one account and
 * replies as another. Two more check that posting without a login, or with a sum of 501, leaves
 * the server's list empty.
 */
package com.example.mls.mdspaipan.reward;

import static com.example.mls.mdspaipan.Us.AccountTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.hints.ApiConfig;
import app.hints.LoginStore;
import app.security.SCON;
import app.ui.handlers.Ad;
import app.ui.handlers.AdConfig;

import com.example.mls.mdspaipan.MainActivity;
import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Us.BzTimeInput;
import com.example.mls.mdspaipan.Us.ULogin;
import com.example.mls.mdspaipan.pp.BzShowForm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import standin.AccountApi;
import standin.StandInServer;

/** Reward questions against the backend stand-in, from RewardListView as the main screen's 问答 tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class RewardTest {
    StandInServer server;

    @Before
    public void startStandIn() throws Exception {
        server = new StandInServer(0).start();
        System.setProperty("mds.api.base_url", server.baseUrl);
        // These login fields are static and outlive a single test in the same JVM, so each test
        // starts from a logged-out state.
        Ad.loggedIn = false;
        LoginStore.memberId = "";
        LoginStore.password = "";
        LoginStore.daCode = 0;
    }

    @After
    public void stopStandIn() {
        // Clearing the property after stopping the server keeps one test's server address from
        // carrying into the next.
        server.stop();
        System.clearProperty("mds.api.base_url");
    }


    /** An account on the stand-in, logged in on this device as ULogin leaves it. */
    void logIn(String phone) throws Exception {
        AccountApi.Account a = new AccountApi.Account();
        a.id = phone;
        a.pwdHash = SCON.encode("secret");
        server.account.accounts.put(phone, a);
        LoginStore.memberId = phone;
        LoginStore.password = a.pwdHash;
        // daCode starts at the account's counter, 1 for a new Account, and AccountApi.signed
        // accepts a request only when its counter is higher than the stored one.
        LoginStore.daCode = a.counter;
        // Persists these fields as the test application's stored login.
        LoginStore.storeLoginInfo(RuntimeEnvironment.getApplication());
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** What row i of the list shows in the view with the id. */
    static String row(ListView list, int i, int id) {
        // Asks the adapter for a newly built row view instead of a laid-out child, so a row can be
        // read whether or not the ListView has created it.
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
    }

    String questions() {
        // Reads the question list straight from the server, all types, first page of ten, so a
        // test can check that nothing was posted: an empty list shows as "r_page":[].
        return new ApiConfig(RuntimeEnvironment.getApplication()).request(server.baseUrl + "/reward/QueryRewardList", "r_type=all&p_size=10&p_no=0");
    }

    /** The question as BzTimeInput hands it back: AdConfig's birth data and the chart's text. */
    static RewardInput pickChart(RewardInput input) {
        AdConfig.name = "张三";
        AdConfig.birthYear = 1990;
        AdConfig.birthMonth = 5;
        AdConfig.sex = 0;
        input.findViewById(R.id.reward_input_bz_input_rl).performClick();
        Intent asked = shadowOf(input).getNextStartedActivityForResult().intent;
        assertEquals(BzTimeInput.class.getName(), asked.getComponent().getClassName());
        // Delivers result code 32 with bz_str as BzTimeInput's reply, and that text is what the
        // question's row shows later.
        shadowOf(input).receiveResult(asked, 32, new Intent().putExtra("bz_str", "庚午 辛巳 坤"));
        return input;
    }

    @Test
    public void theMainScreensAnswerTabOpensTheQuestions() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.main_bm_show_answer_ll).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(RewardListView.class.getName(), opened.getComponent().getClassName());
        RewardListView list = open(RewardListView.class, opened);
        // An empty view being shown means the list finished loading and found no questions.
        waitFor(() -> list.emptyView.isShown());
    }

    @Test
    public void postsAQuestionAndReadsItsReplies() throws Exception {
        logIn("13900000001");
        RewardListView list = open(RewardListView.class, null);
        waitFor(() -> list.emptyView.isShown());
        list.bottomPopup.toRewardLayout.performClick();
        RewardInput input = pickChart(open(RewardInput.class, shadowOf(list).getNextStartedActivity()));
        ((EditText) input.findViewById(R.id.reward_input_value_input_et)).setText("100");
        input.tkCheckBox.setChecked(true);
        input.findViewById(R.id.reward_input_submit_ll).performClick();
        // The input screen finishes once the post has gone through, so waiting for it puts the
        // second login after the question exists.
        waitFor(input::isFinishing);

        // A second account reads and answers the question, and the replies are then viewed while
        // that account is logged in.
        logIn("13900000002");
        RewardListView list2 = open(RewardListView.class, null);
        waitFor(() -> list2.items.size() == 1);
        assertEquals("庚午 辛巳 坤", row(list2.listView, 0, R.id.reward_list_item_bz_tv));
        shadowOf(list2.listView).performItemClick(0);
        RewardShow show = open(RewardShow.class, shadowOf(list2).getNextStartedActivity());
        ((EditText) show.findViewById(R.id.reward_show_reply_et)).setText("财星得用");
        show.findViewById(R.id.reward_show_send_tv).performClick();
        waitFor(() -> show.items.size() == 1);
        shadowOf(show.listView).performItemClick(0);

        ReplyListView replies = open(ReplyListView.class, shadowOf(show).getNextStartedActivity());
        waitFor(() -> replies.items.size() == 1);
        assertEquals("悬赏金额：100 (元)", text(replies, R.id.reward_d_value_tv));
        assertEquals("财星得用", row(replies.listView, 0, R.id.pl_list_item_content_tv));
        assertEquals("我", row(replies.listView, 0, R.id.pl_list_item_name_tv));
        // 排盘 opens the question's chart
        AdConfig.birthYear = 2000;
        // Pressing 排盘 loads the question's birth data into AdConfig, so birthYear goes back from
        // 2000 to the 1990 set in pickChart.
        replies.findViewById(R.id.reward_d_pp_tv).performClick();
        assertEquals(1990, AdConfig.birthYear);
        assertEquals(BzShowForm.class.getName(), shadowOf(replies).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void postingWithoutLoginOpensLoginAndPostsNothing() throws Exception {
        RewardInput input = pickChart(open(RewardInput.class, null));
        ((EditText) input.findViewById(R.id.reward_input_value_input_et)).setText("100");
        input.tkCheckBox.setChecked(true);
        input.findViewById(R.id.reward_input_submit_ll).performClick();
        // Without a stored login the submit opens ULogin, and the server's list stays empty.
        assertEquals(ULogin.class.getName(), shadowOf(input).getNextStartedActivity().getComponent().getClassName());
        assertTrue(questions().contains("\"r_page\":[]"));
    }

    @Test
    public void aSumAbove500IsRefused() throws Exception {
        logIn("13900000001");
        RewardInput input = pickChart(open(RewardInput.class, null));
        ((EditText) input.findViewById(R.id.reward_input_value_input_et)).setText("501");
        input.tkCheckBox.setChecked(true);
        input.findViewById(R.id.reward_input_submit_ll).performClick();
        assertTrue(ShadowToast.showedToast("悬赏金额必须小于500元)"));
        assertTrue(questions().contains("\"r_page\":[]"));
    }
}
