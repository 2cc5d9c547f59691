/*
 * Lists the users who liked one article and opens UserView for a tapped row. onCreate titles the
 * list and asks calculator.getZanListUrl() for the article given by the extra a_id. A missing
 * extra is sent as a_id=-1. rows() turns each zan_list entry into a ListFactory item, keeping its
 * JSON for the click handler.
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

/** Who liked an article (extra a_id); a name opens UserView. */
public class ZanUserList extends ContentListActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupList("点赞的人");
        load(calculator.getZanListUrl(), "a_id=" + getIntent().getIntExtra("a_id", -1));
    }

    @Override
    public ArrayList<Object> rows(JSONObject json) throws JSONException {
        // The null stands where XlListView passes its info key.
        return factory.parse(json.getJSONArray("zan_list"), "u_id", "u_name", null, "zan_time");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListFactory.Item item = (ListFactory.Item) records.get(position);
        // optString gives "" for an entry without u_id, which UserView rejects with its 数据错误
        // toast.
        startActivity(new Intent(this, UserView.class).putExtra("u_id", item.json.optString("u_id")));
    }
}
