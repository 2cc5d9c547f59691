/*
 * Edits a practice quiz in memory and sends it to the server. The questions live in one JSONArray,
 * each entry an object with q, options and answer; showRows rebuilds the visible list from it
 * after every change. editingIndex decides whether the input fields add a new entry or replace the
 * one loaded from the list. The draft is saved to and read back from the practice_draft
 * preferences, copied to the clipboard as lettered text, and submitted after a confirm dialog and
 * a login check; onResultD handles the reply.
 */
package com.example.mls.mdspaipan.Us;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.hints.BaseFortuneActivity;
import app.hints.LoginStore;
import app.ui.handlers.DraftRecord;
import app.ui.handlers.PracticeInputButtonListener;
import app.ui.handlers.PracticeInputClickListener;
import app.ui.handlers.PracticeInputDialogConfirmListener;
import app.ui.handlers.PracticeInputDialogListener;
import app.ui.handlers.PracticeInputExportClickListener;
import app.ui.handlers.PracticeInputFlagClickListener;
import app.ui.handlers.PracticeInputGoListener;
import app.ui.handlers.PracticeInputItemClickListener;
import app.ui.handlers.PracticeInputItemLongClickListener;
import app.ui.handlers.PracticeInputRefreshListener;
import app.ui.handlers.PracticeInputResetListener;
import app.ui.handlers.PracticeInputSaveListener;
import app.ui.handlers.PracticeInputSelectionListener;
import app.ui.handlers.PracticeInputSubmitListener;
import app.util.TextHelper;

import com.example.mls.mdspaipan.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Posting a practice quiz (出题): title, note, difficulty (难度 1-3, tapped through) and the
 * questions, each a text, its options (one a line) and the right option (the spinner). A row of
 * the list is loaded back to be changed; a long press deletes it. The draft is kept on this
 * device (存草稿 / 读草稿, a DraftRecord in prefs practice_draft); 复制 copies the quiz as text.
 */
public class PracticeInput extends BaseFortuneActivity {
    public EditText titleEdit;
    public EditText descEdit;
    public EditText questionEdit;
    public EditText optionsEdit;
    public TextView levelView;
    public Spinner answerSpinner;
    /**
     * Used as the answer index of the question being added; 0 stands for option A.
     */
    public int selectedIndex = 0;
    public int level = 1;
    /**
     * -1 means the fields hold a new question; 0 or more is the position of the list row loaded
     * for change, and the next add replaces that entry.
     */
    public int editingIndex = -1;
    public JSONArray questions = new JSONArray();
    /**
     * Display strings for the ListView; the adapter is built over this same list object, so it
     * must be changed in place rather than replaced.
     */
    public ArrayList<String> rows = new ArrayList<String>();
    public ArrayAdapter<String> rowsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_input);
        titleEdit = (EditText) findViewById(R.id.practice_input_title_et);
        descEdit = (EditText) findViewById(R.id.practice_input_desc_et);
        questionEdit = (EditText) findViewById(R.id.practice_input_question_et);
        optionsEdit = (EditText) findViewById(R.id.practice_input_options_et);
        levelView = (TextView) findViewById(R.id.practice_input_level_tv);
        answerSpinner = (Spinner) findViewById(R.id.practice_input_answer_sp);
        // Six letters cap the choosable answer at F, however many options a question has.
        answerSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, new String[]{"A", "B", "C", "D", "E", "F"}));
        answerSpinner.setOnItemSelectedListener(new PracticeInputSelectionListener(this));
        ((ImageView) findViewById(R.id.practice_input_back_iv)).setOnClickListener(new PracticeInputGoListener(this));
        ((TextView) findViewById(R.id.practice_input_note_tv)).setOnClickListener(new PracticeInputButtonListener(this));
        levelView.setOnClickListener(new PracticeInputFlagClickListener(this));
        ((TextView) findViewById(R.id.practice_input_add_tv)).setOnClickListener(new PracticeInputClickListener(this));
        ((TextView) findViewById(R.id.practice_input_reset_tv)).setOnClickListener(new PracticeInputResetListener(this));
        ((TextView) findViewById(R.id.practice_input_save_tv)).setOnClickListener(new PracticeInputSaveListener(this));
        ((TextView) findViewById(R.id.practice_input_refresh_tv)).setOnClickListener(new PracticeInputRefreshListener(this));
        ((TextView) findViewById(R.id.practice_input_export_tv)).setOnClickListener(new PracticeInputExportClickListener(this));
        ((TextView) findViewById(R.id.practice_input_submit_tv)).setOnClickListener(new PracticeInputSubmitListener(this));
        ListView listView = (ListView) findViewById(R.id.practice_input_lv);
        rowsAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(rowsAdapter);
        listView.setOnItemClickListener(new PracticeInputItemClickListener(this));
        listView.setOnItemLongClickListener(new PracticeInputItemLongClickListener(this));
        // The label reads 难度 1 until the level is changed.
        showLevel();
    }

    public final void showLevel() {
        levelView.setText("难度 " + level);
    }

    public final void showRows() {
        // Clearing and refilling keeps the list instance the adapter holds; each row is the
        // one-based number plus the question text, e.g. entry 0 with q "X" shows "1. X".
        rows.clear();
        for (int i = 0; i < questions.length(); i++) rows.add((i + 1) + ". " + questions.optJSONObject(i).optString("q"));
        rowsAdapter.notifyDataSetChanged();
    }

    /** Adds the question being written, or puts back the one loaded from the list. */
    public static void onInputClick(PracticeInput input) {
        String q = TextHelper.getTrimmedText(input.questionEdit);
        JSONArray opts = new JSONArray();
        // Each non-blank line of the options box becomes one trimmed option, so blank lines are
        // dropped: "a\n\nb" gives two options.
        for (String line : TextHelper.getTrimmedText(input.optionsEdit).split("\n")) {
            if (line.trim().length() > 0) opts.put(line.trim());
        }
        // A question needs text and at least two options.
        if (q.length() < 1 || opts.length() < 2) {
            Toast.makeText(input, "请输入题目和至少两个选项", Toast.LENGTH_SHORT).show();
            return;
        }
        // The answer index must point at an existing option: with three options (A to C), picking
        // D (index 3) is refused.
        if (input.selectedIndex >= opts.length()) {
            Toast.makeText(input, "正确答案不在选项中", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject question = new JSONObject().put("q", q).put("options", opts).put("answer", input.selectedIndex);
            // JSONArray.put at an index replaces what is there, and at length() it appends, so a
            // new question goes to the end and an edited one keeps its place.
            input.questions.put(input.editingIndex >= 0 ? input.editingIndex : input.questions.length(), question);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reset clears editingIndex, so the next add is a new question again.
        onResetClick(input);
        input.showRows();
    }

    public static void onResetClick(PracticeInput input) {
        // Returns to add mode; the list and the title, description and level are not touched.
        input.editingIndex = -1;
        input.questionEdit.setText("");
        input.optionsEdit.setText("");
        input.answerSpinner.setSelection(0);
    }

    public static void onListItemClick(PracticeInput input, int position) {
        // Rebuilds the options box by joining the stored options with line breaks, the reverse of
        // the split in onInputClick, then sets the spinner to the stored answer.
        JSONObject q = input.questions.optJSONObject(position);
        StringBuilder sb = new StringBuilder();
        JSONArray opts = q.optJSONArray("options");
        for (int i = 0; i < opts.length(); i++) sb.append(i > 0 ? "\n" : "").append(opts.optString(i));
        // From here on, adding replaces this entry instead of appending.
        input.editingIndex = position;
        input.questionEdit.setText(q.optString("q"));
        input.optionsEdit.setText(sb.toString());
        input.answerSpinner.setSelection(q.optInt("answer"));
    }

    public static void onListItemLongClick(PracticeInput input, int position) {
        // The message uses the one-based number, while the position handed to the listener stays
        // zero-based.
        new AlertDialog.Builder(input).setMessage("删除第 " + (position + 1) + " 题吗？")
                .setPositiveButton("删除", new PracticeInputDialogListener(input, position))
                .setNegativeButton("取消", null).show();
    }

    public static void delete(PracticeInput input, int index) {
        // Removing shifts later entries down by one, so editingIndex is cleared rather than left
        // pointing at a different question.
        input.questions.remove(index);
        input.editingIndex = -1;
        input.showRows();
    }

    /** Difficulty 1, 2, 3, then 1 again. */
    public static void onFlagClick(PracticeInput input) {
        // The remainder cycles the level: 1 gives 2, 2 gives 3, 3 gives 1.
        input.level = input.level % 3 + 1;
        input.showLevel();
    }

    public static void open(PracticeInput input) {
        input.startActivity(new Intent(input, PracticeInputNote.class));
    }

    public static void onGoClick(PracticeInput input) {
        input.finish();
    }

    public static void save(PracticeInput input) {
        // The title goes into draft.label and the description into draft.url; the level goes into
        // type and the questions into text as their JSON text.
        DraftRecord draft = new DraftRecord();
        draft.label = TextHelper.getTrimmedText(input.titleEdit);
        draft.url = TextHelper.getTrimmedText(input.descEdit);
        draft.type = input.level;
        draft.text = input.questions.toString();
        // The timestamp is what refresh checks to tell whether a draft exists.
        draft.timestamp = System.currentTimeMillis();
        // Each field has its own key, so a new save overwrites the previous draft entirely; apply
        // writes asynchronously.
        input.getSharedPreferences("practice_draft", Context.MODE_PRIVATE).edit().putString("label", draft.label)
                .putString("url", draft.url).putInt("type", draft.type).putString("text", draft.text)
                .putLong("timestamp", draft.timestamp).apply();
        Toast.makeText(input, "草稿已保存", Toast.LENGTH_SHORT).show();
    }

    public static void refresh(PracticeInput input) {
        SharedPreferences sp = input.getSharedPreferences("practice_draft", Context.MODE_PRIVATE);
        // A missing timestamp reads as 0, meaning nothing was ever saved.
        if (sp.getLong("timestamp", 0) == 0) {
            Toast.makeText(input, "没有草稿", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // If the stored text does not parse, questions and editingIndex stay as they were,
            // while title, description and level below are still overwritten.
            input.questions = new JSONArray(sp.getString("text", "[]"));
            input.editingIndex = -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        input.titleEdit.setText(sp.getString("label", ""));
        input.descEdit.setText(sp.getString("url", ""));
        // A draft without a type falls back to difficulty 1.
        input.level = sp.getInt("type", 1);
        input.showLevel();
        input.showRows();
    }

    public static void onExportClick(PracticeInput input) {
        // Writes the title, then each question numbered from 1 with its options indented and
        // lettered from A (the third option is written "  C. ..."); correct answers are not
        // included.
        StringBuilder sb = new StringBuilder(TextHelper.getTrimmedText(input.titleEdit));
        for (int i = 0; i < input.questions.length(); i++) {
            JSONObject q = input.questions.optJSONObject(i);
            sb.append("\n").append(i + 1).append(". ").append(q.optString("q"));
            JSONArray opts = q.optJSONArray("options");
            for (int k = 0; k < opts.length(); k++) sb.append("\n  ").append((char) ('A' + k)).append(". ").append(opts.optString(k));
        }
        ((ClipboardManager) input.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("practice", sb.toString()));
        Toast.makeText(input, "已复制", Toast.LENGTH_SHORT).show();
    }

    public static void submit(PracticeInput input) {
        // Both a non-blank title and at least one question are needed before the confirm dialog
        // appears.
        if (TextHelper.getTrimmedText(input.titleEdit).length() < 1 || input.questions.length() < 1) {
            Toast.makeText(input, "请输入标题和至少一道题", Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(input).setMessage("确定提交这组练习吗？")
                .setPositiveButton("提交", new PracticeInputDialogConfirmListener(input))
                .setNegativeButton("取消", null).show();
    }

    public static void confirm(PracticeInput input) {
        // Stops here when requireLogin returns false.
        if (!LoginStore.requireLogin(input)) {
            return;
        }
        // The body is form-encoded: title, description and the questions' JSON text are
        // percent-encoded with Uri.encode, p_type is always 1 and p_level is the current
        // difficulty.
        String body = input.calculator.withAuth("p_title=" + Uri.encode(TextHelper.getTrimmedText(input.titleEdit)) + "&p_type=1&p_level="
                + input.level + "&p_desc=" + Uri.encode(TextHelper.getTrimmedText(input.descEdit)) + "&p_questions=" + Uri.encode(input.questions.toString()));
        // A null from withAuth ends the submission without a message.
        if (body == null) {
            return;
        }
        // Only request code 0 is used, so the reply handlers ignore requestCode.
        input.startDoubleAlt(0, input.calculator.getPracticeInputUrl(), body, "正在提交...");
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
            // r_code 0 is success and closes the editor; any other code goes first to
            // LoginStore.handleLoginError, and the failure toast appears only when that returns
            // false.
            int resultCd = new JSONObject(getResult()).getInt("r_code");
            if (resultCd == 0) {
                Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                finish();
            } else if (!LoginStore.handleLoginError(resultCd, this)) {
                Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // An unparsable reply or a missing r_code is reported through TextHelper with the
            // message 数据错误.
            TextHelper.reportError(e, this, "数据错误", Toast.LENGTH_SHORT);
        }
    }
}
