/*
 * Shows the title and answer passed in the extras, with a back button that ends the screen.
 */
package com.example.mls.mdspaipan.Us;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.handlers.FAQShowClickA;

import com.example.mls.mdspaipan.R;

/** One FAQ question and its answer (extras q_title, q_answer). */
public class FAQShow extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_show);
        ((TextView) findViewById(R.id.faq_show_title_tv)).setText(getIntent().getStringExtra("q_title"));
        ((TextView) findViewById(R.id.faq_show_answer_tv)).setText(getIntent().getStringExtra("q_answer"));
        ((ImageView) findViewById(R.id.faq_show_back_iv)).setOnClickListener(new FAQShowClickA(this));
    }

    /**
     * Ends the screen. There is no other state to save.
     */
    public static void onBackClick(FAQShow show) {
        show.finish();
    }
}
