package com.example.mls.mdspaipan.Us;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import app.ui.handlers.BackClickListener;

import com.example.mls.mdspaipan.R;

/** The note on posting a question or a practice (出题须知), opened from PracticeInput and RewardInput. */
public class PracticeInputNote extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No state of its own: the text is all in the layout, and nothing is returned to the
        // opener.
        setContentView(R.layout.activity_practice_input_note);
        ((ImageView) findViewById(R.id.practice_input_note_back_iv)).setOnClickListener(new BackClickListener(this));
    }
}
