package com.example.mls.mdspaipan.Us;

import static com.example.mls.mdspaipan.Us.AccountTest.clickDialog;
import static com.example.mls.mdspaipan.Us.AccountTest.loggedIn;
import static com.example.mls.mdspaipan.Us.AccountTest.open;
import static com.example.mls.mdspaipan.Us.AccountTest.type;
import static com.example.mls.mdspaipan.Us.AccountTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import app.hints.LoginStore;
import app.ui.handlers.AdConfig;
import app.ui.handlers.Ad;
import app.ui.lists.ListFactory;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Xl.XlListView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import standin.StandInServer;

/** The content screens against the backend stand-in, opened as SelfOpForm and MainPopActivity open them. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    @BeforeClass
    public static void startStandIn() throws Exception {
        AccountTest.startStandIn();
    }

    @AfterClass
    public static void stopStandIn() {
        AccountTest.stopStandIn();
    }

    @Before
    public void loggedInUser() throws Exception {
        // The flag is cleared so that loggedIn starts each test from a logged-out state.
        Ad.loggedIn = false;
        loggedIn("13900000021", "pw21");
    }

    static StandInServer server() {
        // This returns the one server instance AccountTest started.
        return AccountTest.server;
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // The started intent is consumed here. The same intent then builds the screen, so it gets
        // the extras the caller put in.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** Waits for the list, then taps its row. */
    static void tapRow(ListView list, int position) throws InterruptedException {
        // Lists fill after a server reply, so the test waits until the row at position exists.
        waitFor(() -> list.getAdapter().getCount() > position);
        // The clicked row view is built from the adapter, so the list's item-click listener runs
        // as it would on a real tap.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void postsAnArticleAndFindsItInItsList() throws Exception {
        StudyMain main = open(StudyMain.class, null);
        main.findViewById(R.id.study_main_more_iv).performClick();
        main.menu.inputArticView.performClick();
        ArticInput input = next(main, ArticInput.class);
        type(input, R.id.artic_input_title_et, "论日主");
        type(input, R.id.artic_input_content_et, "日主为命局之本。");
        input.findViewById(R.id.artic_input_submit_tv).performClick();
        // The confirmation dialog sends the post. The input screen finishing marks the submit as
        // done.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(input::isFinishing);

        main.findViewById(R.id.study_main_essay_ll).performClick();
        ArticListView list = next(main, ArticListView.class);
        tapRow(list.listView, 0);
        // The article just posted is expected as the first record of the list.
        assertEquals("论日主", ((ListFactory.Item) list.records.get(0)).title);
        // my own article opens ArticShow, with the keys it reads
        Intent show = shadowOf(list).getNextStartedActivity();
        assertEquals("com.example.mls.mdspaipan.Us.ArticShow", show.getComponent().getClassName());
        // The article id extra must match the a_id the server gave the stored article.
        assertEquals(server().content.articles.get(0).get("a_id"), show.getIntExtra("a_id", -1));
        // fetched (not cached), an essay shows no chart section
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ArticShow article = open(ArticShow.class, show);
        // The title fills in after the fetch, so the test waits for it before checking the layout.
        waitFor(() -> "论日主".equals(article.titleView.getText().toString()));
        assertEquals(android.view.View.GONE, article.bzLayout.getVisibility());
    }

    @Test
    public void answersAPracticeAndSeesTheAnswer() throws Exception {
        PracticeInput input = open(PracticeInput.class, null);
        type(input, R.id.practice_input_title_et, "十神练习");
        type(input, R.id.practice_input_question_et, "甲见庚为何十神？");
        type(input, R.id.practice_input_options_et, "正官\n七杀");
        // Option index 1 is marked as the right answer.
        input.answerSpinner.setSelection(1);
        // The main looper is idled so the spinner's selection is delivered before the question is
        // added.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        input.findViewById(R.id.practice_input_add_tv).performClick();
        input.findViewById(R.id.practice_input_submit_tv).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(input::isFinishing);

        PracticeListView list = open(PracticeListView.class, null);
        tapRow(list.listView, 0);
        PracticeShow show = next(list, PracticeShow.class);
        // Tapping option 1 picks the answer marked right above, which gives the 1/1 score checked
        // below.
        tapRow(show.optionsView, 1);
        show.findViewById(R.id.practice_show_next_tv).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // The answer screen is started only after the server replies, so the test waits for a
        // started activity.
        waitFor(() -> shadowOf(show).peekNextStartedActivity() != null);
        ShowAnswerStatic answer = next(show, ShowAnswerStatic.class);
        assertEquals("答对 1/1，共 1 人次作答", text(answer, R.id.show_answer_score_tv));
        // The server keeps the chosen answer index as the string "1".
        assertEquals("1", server().content.answers.get(0).get("answers"));
    }

    @Test
    public void sharesAChartAsASampleAndOpensIt() throws Exception {
        // BzShareNote shares the chart held in AdConfig. Only the name and year are set; the other
        // birth fields keep what earlier tests left.
        AdConfig.name = "李四";
        AdConfig.birthYear = 1990;
        BzShareNote note = open(BzShareNote.class, null);
        type(note, R.id.bz_share_note_analysize_et, "身弱用印");
        note.findViewById(R.id.bz_share_note_share_tv).performClick();
        waitFor(note::isFinishing);

        SampleShareListView list = open(SampleShareListView.class, null);
        tapRow(list.listView, 0);
        // Tapping a row opens a dialog of choices, and its first item opens the sample.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent sample = shadowOf(list).getNextStartedActivity();
        assertEquals("com.example.mls.mdspaipan.Us.SampleShow", sample.getComponent().getClassName());
        Map<String, Object> kept = server().content.samples.get(0);
        assertEquals(kept.get("s_index"), sample.getIntExtra("s_index", -1));
        // The server keeps the shared birth year under u_yal_both_year.
        assertEquals(1990, kept.get("u_yal_both_year"));
        assertTrue(((String) kept.get("u_content")).contains("身弱用印"));
    }

    @Test
    public void readsANoticeAndTheFaq() throws Exception {
        // The server is seeded directly so the notice and FAQ lists have known content.
        server().content.addNote("维护通知", "今晚十点维护");
        server().content.addFaq("账号", "如何注册", "用手机号注册");
        NoteListView notes = open(NoteListView.class, null);
        tapRow(notes.listView, 0);
        NoteShow note = next(notes, NoteShow.class);
        waitFor(() -> text(note, R.id.note_show_content_tv).equals("今晚十点维护"));

        FAQListForm faq = open(FAQListForm.class, null);
        // Position 1 is expected to open the FAQ that was just added.
        tapRow(faq.listView, 1);
        assertEquals("用手机号注册", text(next(faq, FAQShow.class), R.id.faq_show_answer_tv));
    }

    @Test
    public void sendsFeedback() throws Exception {
        FkView fk = open(FkView.class, null);
        // The & checks that the text reaches the server's fk_content without change.
        type(fk, R.id.fk_view_content_et, "希望增加紫微&奇门");
        fk.findViewById(R.id.fk_view_send_tv).performClick();
        waitFor(fk::isFinishing);
        Map<String, Object> kept = server().content.feedback.get(0);
        assertEquals("希望增加紫微&奇门", kept.get("fk_content"));
        // The feedback must be stored under the logged-in member's id.
        assertEquals(LoginStore.memberId, kept.get("u_id"));
    }

    @Test
    public void opensThePsychologyList() throws Exception {
        server().content.addXl("性格测试", "十道题", "http://127.0.0.1/xl/1");
        XlListView xl = open(XlListView.class, null);
        tapRow(xl.listView, 0);
        assertEquals("性格测试", ((ListFactory.Item) xl.records.get(0)).title);
        // Tapping the row starts an activity whose data is the item's URL.
        assertEquals("http://127.0.0.1/xl/1", shadowOf(xl).getNextStartedActivity().getDataString());
    }

    @Test
    public void feedbackWithoutTextIsNotSent() throws Exception {
        // The feedback list is shared with earlier tests, so the count is compared before and
        // after rather than checked as empty.
        int before = server().content.feedback.size();
        FkView fk = open(FkView.class, null);
        fk.findViewById(R.id.fk_view_send_tv).performClick();
        assertEquals(before, server().content.feedback.size());
        // With empty text nothing is sent and the screen stays open.
        assertEquals(false, fk.isFinishing());
    }
}
