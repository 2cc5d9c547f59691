/*
 * Forwards each click to the static RewardNote.handleClick, passing the RewardNote instance
 * supplied at construction.
 */
package app.reward.ui;

import android.view.View;

import com.example.mls.mdspaipan.reward.RewardNote;

public class RewardNoteClickListener implements View.OnClickListener {

    public final RewardNote rewardNote;

    public RewardNoteClickListener(RewardNote rewardNote) {
        this.rewardNote = rewardNote;
    }

    @Override
    public void onClick(View view) {
        RewardNote.handleClick(this.rewardNote);
    }

}
