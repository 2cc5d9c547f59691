/*
 * Passes the position of the tapped row to RewardShow.openReplies together with the held screen;
 * the row id and the views are not used.
 */
package app.reward.ui;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.reward.RewardShow;

/**
 * A replier's row of RewardShow: opens the thread (ReplyListView).
 */
public class RewardShowItemClickListener implements AdapterView.OnItemClickListener {
    public final RewardShow rewardShow;

    public RewardShowItemClickListener(RewardShow rewardShow) {
        this.rewardShow = rewardShow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RewardShow.openReplies(this.rewardShow, position);
    }
}
