/*
 * Shows one notice. The title from the intent appears at once, and a detail request is started
 * with the notice's id. The reply handler then fills in the title, text and time, or shows a toast
 * when r_code is non-zero or the network fails.
 */
package com.example.mls.mdspaipan.Us;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.hints.BaseFortuneActivity;
import app.ui.handlers.NoteShowBackClickListener;

import com.example.mls.mdspaipan.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/** One notice (extras n_id, n_title), its text fetched from the server. */
public class NoteShow extends BaseFortuneActivity {
    public TextView titleView;
    public TextView contentView;
    public TextView timeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_show);
        titleView = (TextView) findViewById(R.id.note_show_title_tv);
        contentView = (TextView) findViewById(R.id.note_show_content_tv);
        timeView = (TextView) findViewById(R.id.note_show_time_tv);
        ((ImageView) findViewById(R.id.note_show_back_iv)).setOnClickListener(new NoteShowBackClickListener(this));
        titleView.setText(getIntent().getStringExtra("n_title"));
        // A missing n_id extra is sent as -1; request code 0 is the only code this screen uses, so
        // the handlers ignore requestCode.
        startDoubleAlt(0, calculator.getNoteDetailUrl(), "n_id=" + getIntent().getIntExtra("n_id", -1), "正在加载...");
    }

    public static void onBackClicked(NoteShow show) {
        show.finish();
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
            JSONObject json = new JSONObject(getResult());
            // Only r_code 0 counts as found; any other value leaves the title from the intent and
            // the empty text in place.
            if (json.getInt("r_code") == 0) {
                titleView.setText(json.getString("n_title"));
                contentView.setText(json.getString("n_content"));
                // n_time is read as epoch milliseconds and shown in the device's default time zone
                // as year-month-day hour:minute.
                timeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(json.getLong("n_time"))));
            } else {
                Toast.makeText(this, "公告不存在", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // A malformed reply or a missing field is only logged, so the screen keeps whatever it
            // had already set.
            e.printStackTrace();
        }
    }
}
