/*
 * Forwards each click to the static RewardShow.handleThirdClick, passing the RewardShow instance
 * supplied at construction.
 */
package app.reward.ui;

import android.view.View;

import com.example.mls.mdspaipan.reward.RewardShow;

public class RewardShowThirdClickListener implements View.OnClickListener {

    public final RewardShow rewardShow;

    public RewardShowThirdClickListener(RewardShow rewardShow) {
        this.rewardShow = rewardShow;
    }

    @Override
    public void onClick(View view) {
        RewardShow.handleThirdClick(this.rewardShow);
    }

}
