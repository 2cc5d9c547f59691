package com.example.mls.mdspaipan.Util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;

/**
 * Picture notes of the compass screens. The extra "showp" names the picture: "jgdx" (九宫定向,
 * how to take the nine-palace direction) or "lpjz" (罗盘校针, how to calibrate the compass). Any
 * other value leaves the page empty.
 */
public class ImageNoteForm extends Activity {

    public TextView titleText = null;
    public ImageView noteImage = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_note_form);
        titleText = (TextView) findViewById(R.id.image_note_form_title_tv);
        noteImage = (ImageView) findViewById(R.id.image_note_form_iv);
        ImageView backIv = (ImageView) findViewById(R.id.image_note_form_title_back_iv);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String showp = "";
        Intent intent = getIntent();
        // This keeps showp non-null, so a missing intent or extra reaches the equals calls as ""
        // and leaves the page empty.
        if (intent != null && intent.getStringExtra("showp") != null) {
            showp = intent.getStringExtra("showp");
        }
        // Matching is exact and case-sensitive.
        if (showp.equals("jgdx")) {
            titleText.setText("九宫定向");
            noteImage.setImageResource(R.drawable.compass_note_jgdx);
        } else if (showp.equals("lpjz")) {
            titleText.setText("罗盘校针");
            noteImage.setImageResource(R.drawable.compass_note_lpjz);
        }
    }
}
