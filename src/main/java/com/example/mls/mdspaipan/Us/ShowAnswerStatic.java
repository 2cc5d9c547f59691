/*
 * Shows a marked quiz. onCreate parses the questions, my answers and the server's result from the
 * extras. It builds two parallel string lists, one with my answer against the right one and one
 * with how everyone chose, each with one row per question index. Both lists use the same
 * position-to-question mapping. A tap on either list calls showQuestion, which shows the question,
 * its options and the tapped row.
 */
package com.example.mls.mdspaipan.Us;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.handlers.ShowAnswerBackClickListener;
import app.ui.handlers.ShowAnswerItemClickListener;
import app.ui.handlers.ShowAnswerStatItemClickListener;
import app.ui.handlers.ShowAnswerStaticClickA;

import com.example.mls.mdspaipan.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The marked quiz (extras p_title, questions, answers "0,2,-1", result: the server's marking):
 * the score, per question my answer against the right one, and how all who answered chose.
 * A row opens the question in full. Back: title arrow and bottom 返回, both onBackClicked.
 */
public class ShowAnswerStatic extends Activity {
    public JSONArray questions;
    /**
     * Holds the answers extra split on commas, one entry per question; -1 means unanswered.
     */
    public String[] given;
    public JSONObject result;
    /**
     * Index i of answerRows and of statRows is question i, which is how a tapped position finds
     * its question.
     */
    public ArrayList<String> answerRows = new ArrayList<String>();
    public ArrayList<String> statRows = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_answer_static);
        ((ImageView) findViewById(R.id.show_answer_back_iv)).setOnClickListener(new ShowAnswerBackClickListener(this));
        ((TextView) findViewById(R.id.show_answer_return_tv)).setOnClickListener(new ShowAnswerStaticClickA(this));
        ((TextView) findViewById(R.id.show_answer_title_tv)).setText(getIntent().getStringExtra("p_title"));
        try {
            questions = new JSONArray(getIntent().getStringExtra("questions"));
            given = getIntent().getStringExtra("answers").split(",");
            // Example: right_count 2, q_count 3 and p_answer_count 15 produce "答对 2/3，共 15 人次作答".
            result = new JSONObject(getIntent().getStringExtra("result"));
            ((TextView) findViewById(R.id.show_answer_score_tv)).setText("答对 " + result.getInt("right_count") + "/" + result.getInt("q_count")
                    + "，共 " + result.getInt("p_answer_count") + " 人次作答");
            JSONArray right = result.getJSONArray("right_answers");
            JSONArray stats = result.getJSONArray("answer_stats");
            for (int i = 0; i < questions.length(); i++) {
                // Example: answers "0,2,-1" with right answers [0,1,2] give rows "1. 我的答案 A，正确答案 A
                // ✓", "2. … C … B  ✗" and "3. … 未答 … C  ✗".
                int mine = Integer.parseInt(given[i].trim());
                answerRows.add((i + 1) + ". 我的答案 " + letter(mine) + "，正确答案 " + letter(right.getInt(i))
                        + (mine == right.getInt(i) ? "  ✓" : "  ✗"));
                StringBuilder sb = new StringBuilder().append(i + 1).append(".");
                JSONArray counts = stats.getJSONArray(i);
                // Each count k is labelled with its option letter. Example: counts [5,3,0] give
                // "1. A:5 B:3 C:0".
                for (int k = 0; k < counts.length(); k++) sb.append(" ").append(letter(k)).append(":").append(counts.getInt(k));
                statRows.add(sb.toString());
            }
        } catch (Exception e) {
            // On a parse error, any rows built so far are kept and the lists below still show
            // them.
            e.printStackTrace();
        }
        ListView answerList = (ListView) findViewById(R.id.show_answer_answer_lv);
        answerList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, answerRows));
        answerList.setOnItemClickListener(new ShowAnswerItemClickListener(this));
        ListView statList = (ListView) findViewById(R.id.show_answer_stat_lv);
        statList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, statRows));
        statList.setOnItemClickListener(new ShowAnswerStatItemClickListener(this));
    }

    public static String letter(int option) {
        // Option numbers start at 0: 0 gives "A" and 2 gives "C". Any negative value gives 未答.
        return option < 0 ? "未答" : String.valueOf((char) ('A' + option));
    }

    /** The question with its options. */
    public final void showQuestion(int index, String line) {
        // The index comes from a list position, which lines up with the question array as
        // explained above.
        JSONObject q = questions.optJSONObject(index);
        StringBuilder sb = new StringBuilder(q.optString("q"));
        JSONArray opts = q.optJSONArray("options");
        // The opts null check lets a question without an options array show just its text.
        for (int i = 0; opts != null && i < opts.length(); i++) sb.append("\n").append(letter(i)).append(". ").append(opts.optString(i));
        // The tapped row's text follows a blank line, so the question shows together with my
        // answer or the answer counts.
        new AlertDialog.Builder(this).setMessage(sb.append("\n\n").append(line).toString()).setPositiveButton("确定", null).show();
    }

    public static void onAnswerItemClicked(ShowAnswerStatic show, int position) {
        show.showQuestion(position, show.answerRows.get(position));
    }

    public static void onStatItemClicked(ShowAnswerStatic show, int position) {
        show.showQuestion(position, show.statRows.get(position));
    }

    public static void onBackClicked(ShowAnswerStatic show) {
        show.finish();
    }
}
