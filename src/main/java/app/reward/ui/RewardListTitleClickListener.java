/*
 * Sends a title-bar click to a static RewardListView method for the held instance, and chooses the
 * method by the id of the view that was clicked.
 */
package app.reward.ui;

import android.view.View;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.reward.RewardListView;

/**
 * The title bar of RewardListView: 说明 opens the note, 更多 the bottom menu.
 */
public class RewardListTitleClickListener implements View.OnClickListener {
    public final RewardListView rewardListView;

    public RewardListTitleClickListener(RewardListView rewardListView) {
        this.rewardListView = rewardListView;
    }

    @Override
    public void onClick(View view) {
        // Only the two title ids do anything; a click from any other view this listener is set on
        // is ignored.
        switch (view.getId()) {
            case R.id.reward_list_note_tv:
                RewardListView.openNote(this.rewardListView);
                break;
            case R.id.reward_list_more_tv:
                RewardListView.showMenu(this.rewardListView);
                break;
            default:
                return;
        }
    }
}
