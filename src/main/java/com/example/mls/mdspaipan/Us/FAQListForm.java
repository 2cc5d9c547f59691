/*
 * Shows the FAQ as one flat list in which each group header is followed by its questions, loaded
 * from the FAQ list URL with p_no=1. Tapping a question opens FAQShow with its title and answer;
 * tapping a header does nothing.
 */
package com.example.mls.mdspaipan.Us;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.ui.lists.ContentListActivity;
import app.ui.lists.ListFactory;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** The FAQ (常见问题): the questions under their group headers; a question opens FAQShow. */
public class FAQListForm extends ContentListActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupList("常见问题");
        load(calculator.getFaqListUrl(), "p_no=1");
    }

    @Override
    public ArrayList<Object> rows(JSONObject json) throws JSONException {
        ArrayList<Object> list = new ArrayList<Object>();
        // Parses q_list by q_id and q_title, groups the result by q_group, and flattens it. For
        // example, group A with two questions and group B with one give the list A, a1, a2, B, b1.
        for (ListFactory.Group group : factory.group(factory.parse(json.getJSONArray("q_list"), "q_id", "q_title", null, null), "q_group")) {
            list.add(group);
            list.addAll(group.items);
        }
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Group headers share the list with the questions, so only ListFactory.Item rows open an
        // answer.
        if (!(records.get(position) instanceof ListFactory.Item)) {
            return;
        }
        ListFactory.Item item = (ListFactory.Item) records.get(position);
        startActivity(new Intent(this, FAQShow.class).putExtra("q_title", item.title)
                .putExtra("q_answer", item.json.optString("q_answer")));
    }
}
