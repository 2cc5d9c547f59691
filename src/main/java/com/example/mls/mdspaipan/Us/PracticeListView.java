/*
 * Lists practice quizzes. Each load maps the reply's p_list into list rows and, alongside them,
 * into AnswerRecord objects, then rewrites each row's info line to show author, difficulty and
 * description. The activity is its own click listener for both the 更多 action and the rows of the
 * bottom popup, so onClick tells them apart by view id.
 */
package com.example.mls.mdspaipan.Us;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import app.hints.LoginStore;
import app.ui.handlers.AnswerRecord;
import app.ui.handlers.PracticeBottomPopup;
import app.ui.lists.ContentListActivity;
import app.ui.lists.ListFactory;

import com.example.mls.mdspaipan.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The practice quizzes (休闲练习), newest first, each kept as an AnswerRecord; a row opens
 * PracticeShow. 更多 opens the bottom menu: the list again, 出题 (PracticeInput). Login required
 * (the openers check it).
 */
public class PracticeListView extends ContentListActivity implements View.OnClickListener {
    /**
     * Holds records for the latest load only, in the same order as the rows, since it is cleared
     * at each load.
     */
    public ArrayList<AnswerRecord> practices = new ArrayList<AnswerRecord>();
    public PracticeBottomPopup popup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupList("休闲练习");
        actionView.setText("更多");
        actionView.setVisibility(View.VISIBLE);
        actionView.setOnClickListener(this);
        // Reset when the list opens, before the fetch starts.
        LoginStore.practiceShown = false;
        load(calculator.getPracticeListUrl(), "p_no=1");
    }

    @Override
    public ArrayList<Object> rows(JSONObject json) throws JSONException {
        ArrayList<Object> list = factory.parse(json.getJSONArray("p_list"), "p_id", "p_title", "p_desc", "p_time");
        practices.clear();
        for (Object o : list) {
            ListFactory.Item item = (ListFactory.Item) o;
            AnswerRecord record = new AnswerRecord();
            // Type, level and author are read from the entry's raw JSON rather than from the
            // fields named to parse.
            record.type = item.json.optInt("p_type");
            record.title = item.title;
            record.level = item.json.optInt("p_level");
            record.description = item.info;
            record.author = item.json.optString("u_name");
            record.timestamp = item.time;
            practices.add(record);
            // The row's info is replaced after the description is kept: author A with level 2 and
            // description D shows "A  难度 2  D".
            item.info = record.author + "  难度 " + record.level + "  " + record.description;
        }
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListFactory.Item item = (ListFactory.Item) records.get(position);
        startActivity(new Intent(this, PracticeShow.class).putExtra("p_id", item.id).putExtra("p_title", item.title));
    }

    /** 更多, then a row of the bottom menu. */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.content_list_action_tv) {
            // The popup gets this activity as its listener, so its rows come back to this onClick.
            popup = new PracticeBottomPopup(this, this);
            popup.popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (v.getId() == R.id.practice_bottom_month_list_ll) {
            // Reloads page 1 of the list.
            load(calculator.getPracticeListUrl(), "p_no=1");
        } else if (v.getId() == R.id.practice_bottom_to_ct_ll) {
            startActivity(new Intent(this, PracticeInput.class));
        }
    }
}
