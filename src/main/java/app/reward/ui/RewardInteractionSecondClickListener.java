/*
 * Forwards each click to the static RewardInteractionF.handleSecondClick, passing the
 * RewardInteractionF instance supplied at construction.
 */
package app.reward.ui;

import android.view.View;

import com.example.mls.mdspaipan.reward.RewardInteractionF;

public class RewardInteractionSecondClickListener implements View.OnClickListener {

    public final RewardInteractionF rewardInteraction;

    public RewardInteractionSecondClickListener(RewardInteractionF rewardInteraction) {
        this.rewardInteraction = rewardInteraction;
    }

    @Override
    public void onClick(View view) {
        RewardInteractionF.handleSecondClick(this.rewardInteraction);
    }

}
