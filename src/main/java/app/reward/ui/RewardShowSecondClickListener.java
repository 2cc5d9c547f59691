/*
 * Forwards each click to the static RewardShow.handleSecondClick, passing the RewardShow instance
 * supplied at construction.
 */
package app.reward.ui;

import android.view.View;

import com.example.mls.mdspaipan.reward.RewardShow;

public class RewardShowSecondClickListener implements View.OnClickListener {

    public final RewardShow rewardShow;

    public RewardShowSecondClickListener(RewardShow rewardShow) {
        this.rewardShow = rewardShow;
    }

    @Override
    public void onClick(View view) {
        RewardShow.handleSecondClick(this.rewardShow);
    }

}
