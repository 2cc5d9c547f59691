package com.example.mls.mdspaipan.reward;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import app.reward.ui.RewardTkClickListener;

import com.example.mls.mdspaipan.R;

/**
 * The terms of a reward (悬赏条款), opened by the note beside RewardInput's terms check box; the back
 * arrow closes it.
 */
public class RewardTk extends Activity {

    /**
     * Called by RewardTkClickListener from the back arrow; closing returns to RewardInput.
     */
    public static void handleClick(RewardTk activity) {
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_reward_tk);
        ImageView backIv = (ImageView) this.findViewById(R.id.reward_tk_back_iv);
        // The listener holds this activity and calls handleClick with it.
        backIv.setOnClickListener(new RewardTkClickListener(this));
    }
}
