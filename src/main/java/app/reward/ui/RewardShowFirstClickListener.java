/*
 * Forwards each click to the static RewardShow.handleFirstClick, passing the RewardShow instance
 * supplied at construction.
 */
package app.reward.ui;

import android.view.View;

import com.example.mls.mdspaipan.reward.RewardShow;

public class RewardShowFirstClickListener implements View.OnClickListener {

    public final RewardShow rewardShow;

    public RewardShowFirstClickListener(RewardShow rewardShow) {
        this.rewardShow = rewardShow;
    }

    @Override
    public void onClick(View view) {
        RewardShow.handleFirstClick(this.rewardShow);
    }

}
