/*
 * Shows the reward explanation layout and gives its back arrow a RewardNoteClickListener built
 * around this activity; handleClick finishes it.
 */
package com.example.mls.mdspaipan.reward;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import app.reward.ui.RewardNoteClickListener;

import com.example.mls.mdspaipan.R;

/**
 * How rewards work (说明 of RewardListView); the back arrow closes it.
 */
public class RewardNote extends Activity {

    /**
     * Finishing removes this activity and uncovers the screen below it.
     */
    public static void handleClick(RewardNote activity) {
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_reward_note);
        ImageView backIv = (ImageView) this.findViewById(R.id.reward_note_back_iv);
        backIv.setOnClickListener(new RewardNoteClickListener(this));
    }
}
