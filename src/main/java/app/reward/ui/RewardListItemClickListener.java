package app.reward.ui;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.reward.RewardListView;

/**
 * A row of RewardListView: a question opens, the "more" row loads the next page.
 */
public class RewardListItemClickListener implements AdapterView.OnItemClickListener {
    public final RewardListView rewardListView;

    public RewardListItemClickListener(RewardListView rewardListView) {
        this.rewardListView = rewardListView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the position is forwarded. Telling a question from the "more" row is left to
        // onItemVisible.
        RewardListView.onItemVisible(this.rewardListView, position);
    }
}
