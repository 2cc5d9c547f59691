/*
 * Shows the marriage note of the last free trial answer under the title 婚姻: the top-level
 * whole_marrage string of the JSON in AnalysizeShowForm.lastResult, with no nested object to look
 * into.
 */
package com.example.mls.mdspaipan.cs;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.pay.ShowRecentMarriageClick;

import com.example.mls.mdspaipan.R;

import org.json.JSONObject;

/**
 * The marriage part of the free trial analysis: a part of AnalysizeShowForm's last answer.
 */
public class ShowRecentMarriage extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_note);
        ((TextView) findViewById(R.id.show_note_title_tv)).setText("婚姻");
        findViewById(R.id.show_note_back_iv).setOnClickListener(new ShowRecentMarriageClick(this));
        String text = "";
        try {
            JSONObject jo = new JSONObject(AnalysizeShowForm.lastResult);
            // optString returns "" when the key is absent, and a parse failure is caught and
            // leaves the text empty, so both cases show an empty note.
            text = jo.optString("whole_marrage");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.show_note_tv)).setText(text);
    }

    public static void click(ShowRecentMarriage note) {
        note.finish();
    }
}
