/*
 * Passes the held RewardInput to the static RewardInput.showTimeInput on every click.
 */
package app.reward.ui;

import android.view.View;

import com.example.mls.mdspaipan.reward.RewardInput;

public class RewardInputResetClickListener implements View.OnClickListener {

    public final RewardInput rewardInput;

    public RewardInputResetClickListener(RewardInput rewardInput) {
        this.rewardInput = rewardInput;
    }

    @Override
    public void onClick(View view) {
        RewardInput.showTimeInput(this.rewardInput);
    }

}
