/*
 * Passes the held RewardInput to the static RewardInput.showNote on every click.
 */
package app.reward.ui;

import android.view.View;

import com.example.mls.mdspaipan.reward.RewardInput;

public class RewardInputSubmitClickListener implements View.OnClickListener {

    public final RewardInput rewardInput;

    public RewardInputSubmitClickListener(RewardInput reward_input) {
        this.rewardInput = reward_input;
    }

    @Override
    public void onClick(View view) {
        RewardInput.showNote(this.rewardInput);
    }

}
