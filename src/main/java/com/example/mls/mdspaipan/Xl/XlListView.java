/*
 * Loads the psychology-test list from calculator.getXlListUrl() and builds one ListFactory item
 * per x_list entry. A tapped item hands its x_url to an ACTION_VIEW intent, so another app,
 * normally a browser, shows the test.
 */
package com.example.mls.mdspaipan.Xl;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.ui.lists.ContentListActivity;
import app.ui.lists.ListFactory;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** The psychology list (心理测试): an item opens its page (x_url) in the browser. */
public class XlListView extends ContentListActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupList("心理测试");
        // Only page 1 is requested here.
        load(calculator.getXlListUrl(), "p_no=1");
    }

    @Override
    public ArrayList<Object> rows(JSONObject json) throws JSONException {
        // No time key is passed, unlike ZanUserList, which passes zan_time in this slot.
        return factory.parse(json.getJSONArray("x_list"), "x_id", "x_title", "x_info", null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListFactory.Item item = (ListFactory.Item) records.get(position);
        // A missing x_url becomes an empty string before it is parsed into the Uri.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.json.optString("x_url"))));
    }
}
