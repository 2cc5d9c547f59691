/*
 * Shows the notice list: on creation it records the note time through LoginStore, then fetches
 * page 1. Each entry of the reply's n_list array becomes one list row, and a tapped row opens
 * NoteShow.
 */
package com.example.mls.mdspaipan.Us;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.hints.LoginStore;
import app.ui.lists.ContentListActivity;
import app.ui.lists.ListFactory;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** The notices (公告); seeing the list clears the new-notice badge (LoginStore.noteShown). */
public class NoteListView extends ContentListActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupList("公告");
        LoginStore.saveNoteTime(this);
        load(calculator.getNoteListUrl(), "p_no=1");
    }

    @Override
    public ArrayList<Object> rows(JSONObject json) throws JSONException {
        // Id, title and time come from n_id, n_title and n_time; the null leaves the row's info
        // slot unfilled.
        return factory.parse(json.getJSONArray("n_list"), "n_id", "n_title", null, "n_time");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListFactory.Item item = (ListFactory.Item) records.get(position);
        // NoteShow gets both the id and the title, so it can show the title before its own request
        // returns.
        startActivity(new Intent(this, NoteShow.class).putExtra("n_id", item.id).putExtra("n_title", item.title));
    }
}
