/*
 * Maps clicks on the reward list's bottom option rows onto RewardListView. The to-reward,
 * my-reward and my-interaction row ids each call their matching static RewardListView method with
 * the held view. Any other id, including the close row, returns without doing anything.
 */
package app.reward.ui;

import android.view.View;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.reward.RewardListView;

public class RewardListClickListener implements View.OnClickListener {

    public final RewardListView rewardListView;

    public RewardListClickListener(RewardListView rewardListView) {
        this.rewardListView = rewardListView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rewardlist_bottom_toreward_ll:
                RewardListView.openToReward(this.rewardListView);
                break;
            case R.id.rewardlist_bottom_myreward_ll:
                RewardListView.openMyReward(this.rewardListView);
                break;
            case R.id.rewardlist_bottom_myinteraction_ll:
                RewardListView.openMyInteraction(this.rewardListView);
                break;
            default:
                return;
        }
    }

}
