/*
 * Forwards each click to the static RewardInteractionF.handleFirstClick, passing the
 * RewardInteractionF instance supplied at construction.
 */
package app.reward.ui;

import android.view.View;

import com.example.mls.mdspaipan.reward.RewardInteractionF;

public class RewardInteractionFirstClickListener implements View.OnClickListener {

    public final RewardInteractionF rewardInteraction;

    public RewardInteractionFirstClickListener(RewardInteractionF rewardInteraction) {
        this.rewardInteraction = rewardInteraction;
    }

    @Override
    public void onClick(View view) {
        RewardInteractionF.handleFirstClick(this.rewardInteraction);
    }

}
