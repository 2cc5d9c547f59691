/*
 * Runs one practice quiz through two requests told apart by request code. The detail request (code
 * 0) loads the questions and resets the picks, and the answer request (code 1) sends the picks and
 * receives the right answers. chosen holds one option index per question, -1 for none, and current
 * is the question on screen; showQuestion redraws from both. After marking, the raw reply and
 * right_answers are kept, which unlocks 看答案 and 回顾, and openResult passes the questions, picks and
 * reply to ShowAnswerStatic.
 */
package com.example.mls.mdspaipan.Us;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.hints.BaseFortuneActivity;
import app.hints.LoginStore;
import app.ui.handlers.PracticeShowClickB;
import app.ui.handlers.PracticeShowClickE;
import app.ui.handlers.PracticeShowClickF;
import app.ui.handlers.PracticeShowClickG;
import app.ui.handlers.PracticeShowClickH;
import app.ui.handlers.PracticeShowClickI;
import app.ui.handlers.PracticeShowClickJ;
import app.ui.handlers.PracticeShowClickK;
import app.ui.handlers.PracticeShowDialogH;
import app.ui.handlers.PracticeShowItemClick;

import com.example.mls.mdspaipan.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answering a practice quiz (extra p_id): one question at a time, an option picked from its list,
 * previous/next; after the last question (or 交卷) the answers are sent and the server marks them;
 * ShowAnswerStatic then shows the result (again with 回顾). 看答案 shows the right option once the
 * quiz is marked; 收藏 keeps the quiz in this device's favourites; 重做 starts again.
 */
public class PracticeShow extends BaseFortuneActivity {
    /**
     * Request codes that onResultD uses to tell the two replies apart.
     */
    public int detailRequestCode = 0;
    public int answerRequestCode = 1;
    public int practiceId = -1;
    public String practiceTitle = "";
    public JSONArray questions = new JSONArray();
    /**
     * Empty until the questions arrive, then one slot per question, kept parallel to questions.
     */
    public int[] chosen = new int[0];
    public int current = 0;
    public int selectedPosition = 0;
    /**
     * Raw text of the marking reply; while null, 回顾 is refused.
     */
    public String resultJson = null;
    /**
     * Right option index per question from the marking reply; while null, 看答案 is refused.
     */
    public JSONArray rightAnswers = null;

    public TextView progressView;
    public TextView questionView;
    public TextView answerTextView;
    public ListView optionsView;
    public ArrayList<String> options = new ArrayList<String>();
    public ArrayAdapter<String> optionsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_show);
        practiceId = getIntent().getIntExtra("p_id", -1);
        practiceTitle = getIntent().getStringExtra("p_title");
        ((TextView) findViewById(R.id.practice_show_title_tv)).setText(practiceTitle);
        progressView = (TextView) findViewById(R.id.practice_show_progress_tv);
        questionView = (TextView) findViewById(R.id.practice_show_question_tv);
        answerTextView = (TextView) findViewById(R.id.practice_show_answer_text_tv);
        optionsView = (ListView) findViewById(R.id.practice_show_options_lv);
        optionsAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, options);
        optionsView.setAdapter(optionsAdapter);
        // Single-choice mode lets the list show the picked option as checked.
        optionsView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        optionsView.setOnItemClickListener(new PracticeShowItemClick(this));
        ((TextView) findViewById(R.id.practice_show_next_tv)).setOnClickListener(new PracticeShowClickB(this));
        ((TextView) findViewById(R.id.practice_show_prev_tv)).setOnClickListener(new PracticeShowClickE(this));
        ((TextView) findViewById(R.id.practice_show_answer_tv)).setOnClickListener(new PracticeShowClickF(this));
        ((ImageView) findViewById(R.id.practice_show_favorite_iv)).setOnClickListener(new PracticeShowClickG(this));
        ((TextView) findViewById(R.id.practice_show_submit_tv)).setOnClickListener(new PracticeShowClickH(this));
        ((TextView) findViewById(R.id.practice_show_restart_tv)).setOnClickListener(new PracticeShowClickI(this));
        ((TextView) findViewById(R.id.practice_show_review_tv)).setOnClickListener(new PracticeShowClickJ(this));
        ((ImageView) findViewById(R.id.practice_show_back_iv)).setOnClickListener(new PracticeShowClickK(this));
        startDoubleAlt(detailRequestCode, calculator.getPracticeDetailUrl(), "p_id=" + practiceId, "正在加载...");
    }

    public final void showQuestion() {
        // Guards against drawing before the questions arrive or when the quiz has none.
        if (questions.length() == 0) {
            return;
        }
        JSONObject q = questions.optJSONObject(current);
        progressView.setText((current + 1) + "/" + questions.length());
        questionView.setText(q.optString("q"));
        options.clear();
        JSONArray opts = q.optJSONArray("options");
        // Options are lettered from A, so the second shows as "B. ..."; a missing options array
        // gives an empty list.
        for (int i = 0; opts != null && i < opts.length(); i++) options.add((char) ('A' + i) + ". " + opts.optString(i));
        optionsAdapter.notifyDataSetChanged();
        // Checks are cleared first so the previous question's pick does not stay checked, then the
        // stored pick, if any, is restored.
        optionsView.clearChoices();
        if (chosen[current] >= 0) optionsView.setItemChecked(chosen[current], true);
        // Any shown answer is cleared when another question is drawn.
        answerTextView.setText("");
    }

    public static void onOptionItemClick(PracticeShow show, int position) {
        // Stores the pick for the question on screen; a later tap simply overwrites it.
        show.chosen[show.current] = position;
        show.optionsView.setItemChecked(position, true);
    }

    /** At the last question it asks whether to hand the answers in. */
    public static void onNextClick(PracticeShow show) {
        // Moves forward while a later question exists; on the last one, and only if there are
        // questions, it asks before handing in.
        if (show.current + 1 < show.questions.length()) {
            show.current++;
            show.showQuestion();
        } else if (show.questions.length() > 0) {
            new AlertDialog.Builder(show).setMessage("已是最后一题，交卷吗？")
                    .setPositiveButton("交卷", new PracticeShowDialogH(show))
                    .setNegativeButton("取消", null).show();
        }
    }

    public static void onPreviousClick(PracticeShow show) {
        // Stops at the first question.
        if (show.current > 0) {
            show.current--;
            show.showQuestion();
        }
    }

    public static void onShowAnswerClick(PracticeShow show) {
        if (show.rightAnswers == null) {
            Toast.makeText(show, "交卷后可看答案", Toast.LENGTH_SHORT).show();
            return;
        }
        // The right index becomes a letter: 2 shows 答案：C.
        show.answerTextView.setText("答案：" + (char) ('A' + show.rightAnswers.optInt(show.current)));
    }

    /** Keeps the quiz id in this device's favourites (prefs practice_fav). */
    public static void onFavoriteClick(PracticeShow show) {
        // The id as text is the key, so favouriting the same quiz twice keeps one entry holding
        // the latest title.
        show.getSharedPreferences("practice_fav", Context.MODE_PRIVATE).edit()
                .putString(String.valueOf(show.practiceId), show.practiceTitle).apply();
        Toast.makeText(show, "已收藏", Toast.LENGTH_SHORT).show();
    }

    public static void submitAnswers(PracticeShow show) {
        if (!LoginStore.requireLogin(show)) {
            return;
        }
        StringBuilder answers = new StringBuilder();
        // Picks are sent comma-separated in question order, with -1 for unanswered, e.g. picks
        // {2,-1,0} become 2,-1,0.
        for (int i = 0; i < show.chosen.length; i++) answers.append(i > 0 ? "," : "").append(show.chosen[i]);
        String body = show.calculator.withAuth("p_id=" + show.practiceId + "&answers=" + answers);
        // A null from withAuth ends the hand-in without a message.
        if (body == null) {
            return;
        }
        show.startDoubleAlt(show.answerRequestCode, show.calculator.getPracticeAnswerUrl(), body, "正在交卷...");
    }

    public static void onRestartClick(PracticeShow show) {
        // Clears all picks and the right answers, so 看答案 is refused again until the next hand-in.
        java.util.Arrays.fill(show.chosen, -1);
        show.current = 0;
        show.rightAnswers = null;
        show.showQuestion();
    }

    public static void onReviewClick(PracticeShow show) {
        // 回顾 needs a marking reply received on this screen.
        if (show.resultJson == null) {
            Toast.makeText(show, "还没有交卷", Toast.LENGTH_SHORT).show();
            return;
        }
        show.openResult();
    }

    public static void onExitClick(PracticeShow show) {
        show.finish();
    }

    public final void openResult() {
        StringBuilder answers = new StringBuilder();
        // Same comma format as submitAnswers, built from the picks at the moment the result opens.
        for (int i = 0; i < chosen.length; i++) answers.append(i > 0 ? "," : "").append(chosen[i]);
        startActivity(new Intent(this, ShowAnswerStatic.class).putExtra("p_title", practiceTitle)
                .putExtra("questions", questions.toString()).putExtra("answers", answers.toString())
                .putExtra("result", resultJson));
    }

    @Override
    public void onResultA(int requestCode) {
    }

    @Override
    public void onResultB(int requestCode) {
    }

    @Override
    public void onResultC(int requestCode) {
        Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResultD(int requestCode) {
        try {
            JSONObject json = new JSONObject(getResult());
            int resultCd = json.getInt("r_code");
            // A non-zero r_code stops both kinds of reply; LoginStore.handleLoginError may handle
            // it, otherwise the not-found toast appears.
            if (resultCd != 0) {
                if (!LoginStore.handleLoginError(resultCd, this)) {
                    Toast.makeText(this, "练习不存在", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            if (requestCode == detailRequestCode) {
                practiceTitle = json.getString("p_title");
                ((TextView) findViewById(R.id.practice_show_title_tv)).setText(practiceTitle);
                // p_questions is read as a string holding JSON array text and parsed again.
                questions = new JSONArray(json.getString("p_questions"));
                // A new picks array sized to the questions, all -1, then the first question is
                // shown.
                chosen = new int[questions.length()];
                java.util.Arrays.fill(chosen, -1);
                current = 0;
                showQuestion();
            }
            if (requestCode == answerRequestCode) {
                // Keeps the whole reply text for 回顾 and the right_answers array for 看答案, then
                // shows the result at once.
                resultJson = getResult();
                rightAnswers = json.getJSONArray("right_answers");
                openResult();
            }
        } catch (Exception e) {
            // Parsing errors are only logged, so the screen keeps its earlier state.
            e.printStackTrace();
        }
    }
}
