/*
 * Passes the held RewardInput to the static RewardInput.submit on every click.
 */
package app.reward.ui;

import android.view.View;

import com.example.mls.mdspaipan.reward.RewardInput;

public class RewardInputConfirmClickListener implements View.OnClickListener {

    public final RewardInput rewardInput;

    public RewardInputConfirmClickListener(RewardInput rewardInput) {
        this.rewardInput = rewardInput;
    }

    @Override
    public void onClick(View view) {
        RewardInput.submit(this.rewardInput);
    }

}
