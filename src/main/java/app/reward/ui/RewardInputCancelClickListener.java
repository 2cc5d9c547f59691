/*
 * Passes the held RewardInput to the static RewardInput.close on every click.
 */
package app.reward.ui;

import android.view.View;

import com.example.mls.mdspaipan.reward.RewardInput;

public class RewardInputCancelClickListener implements View.OnClickListener {

    public final RewardInput rewardInput;

    public RewardInputCancelClickListener(RewardInput rewardInput) {
        this.rewardInput = rewardInput;
    }

    @Override
    public void onClick(View view) {
        RewardInput.close(this.rewardInput);
    }

}
