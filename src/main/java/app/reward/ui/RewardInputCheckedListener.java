/*
 * Copies each checked-state change of a compound button into the agreed field of the held
 * RewardInput, so agreed follows the button's latest reported state.
 */
package app.reward.ui;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.reward.RewardInput;

public class RewardInputCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    public final RewardInput rewardInput;

    public RewardInputCheckedListener(RewardInput rewardInput) {
        this.rewardInput = rewardInput;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean isChecked) {
        this.rewardInput.agreed = isChecked;
    }

}
