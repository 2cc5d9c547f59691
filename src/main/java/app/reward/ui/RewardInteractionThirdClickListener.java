/*
 * Forwards each click to the static RewardInteractionF.handleThirdClick, passing the
 * RewardInteractionF instance supplied at construction.
 */
package app.reward.ui;

import android.view.View;

import com.example.mls.mdspaipan.reward.RewardInteractionF;

public class RewardInteractionThirdClickListener implements View.OnClickListener {

    public final RewardInteractionF rewardInteraction;

    public RewardInteractionThirdClickListener(RewardInteractionF rewardInteraction) {
        this.rewardInteraction = rewardInteraction;
    }

    @Override
    public void onClick(View view) {
        RewardInteractionF.handleThirdClick(this.rewardInteraction);
    }

}
