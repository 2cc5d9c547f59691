/*
 * Shows the flow-year note of the last free trial answer under the title 流年. onCreate parses the
 * JSON string AnalysizeShowForm.lastResult, reads its last_year object and joins name_info,
 * liuyear_note1 and ly1_summary on separate lines.
 */
package com.example.mls.mdspaipan.cs;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.pay.ShowMostYearNoteClick;
import app.pay.ShowMostYearNoteTitleClick;

import com.example.mls.mdspaipan.R;

import org.json.JSONObject;

/**
 * The last year of the free trial analysis: a part of AnalysizeShowForm's last answer.
 */
public class ShowMostYearNote extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_note);
        ((TextView) findViewById(R.id.show_note_title_tv)).setText("流年");
        findViewById(R.id.show_note_back_iv).setOnClickListener(new ShowMostYearNoteClick(this));
        findViewById(R.id.show_note_title_tv).setOnClickListener(new ShowMostYearNoteTitleClick(this));
        String text = "";
        try {
            // Any parse failure is printed and leaves the text empty; optString gives "" for a
            // missing field, so a partial object still shows its other lines.
            JSONObject jo = new JSONObject(AnalysizeShowForm.lastResult);
            JSONObject year = jo.optJSONObject("last_year");
            if (year != null) text = year.optString("name_info") + "\n" + year.optString("liuyear_note1") + "\n" + year.optString("ly1_summary");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.show_note_tv)).setText(text);
    }

    public static void noteClick(ShowMostYearNote note) {
        note.finish();
    }
}
