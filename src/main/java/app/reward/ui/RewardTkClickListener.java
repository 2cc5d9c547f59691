/*
 * Forwards each click to the static RewardTk.handleClick, passing the RewardTk instance supplied
 * at construction.
 */
package app.reward.ui;

import android.view.View;

import com.example.mls.mdspaipan.reward.RewardTk;

public class RewardTkClickListener implements View.OnClickListener {

    public final RewardTk rewardTk;

    public RewardTkClickListener(RewardTk rewardTk) {
        this.rewardTk = rewardTk;
    }

    @Override
    public void onClick(View view) {
        RewardTk.handleClick(this.rewardTk);
    }

}
