/*
 * Shows the luck-period note of the last free trial answer under the title 大运. The JSON in
 * AnalysizeShowForm.lastResult is parsed again on each creation, and its last_luck object supplies
 * luck_info and luck_summary on two lines.
 */
package com.example.mls.mdspaipan.cs;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.pay.ShowOneLuckClick;

import com.example.mls.mdspaipan.R;

import org.json.JSONObject;

/**
 * The luck period of the free trial analysis: a part of AnalysizeShowForm's last answer.
 */
public class ShowOneLuck extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_note);
        ((TextView) findViewById(R.id.show_note_title_tv)).setText("大运");
        findViewById(R.id.show_note_back_iv).setOnClickListener(new ShowOneLuckClick(this));
        String text = "";
        try {
            JSONObject jo = new JSONObject(AnalysizeShowForm.lastResult);
            JSONObject luck = jo.optJSONObject("last_luck");
            // Without a last_luck object the text stays empty; a parse failure is caught below
            // with the same result.
            if (luck != null) text = luck.optString("luck_info") + "\n" + luck.optString("luck_summary");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.show_note_tv)).setText(text);
    }

    public static void click(ShowOneLuck note) {
        note.finish();
    }
}
