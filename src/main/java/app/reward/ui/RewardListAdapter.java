/*
 * Fills the two view hooks of RecordAdapter by delegating to the RewardListView it holds. The
 * footer comes from buildMoreView and each row from getItemView with the item and its position.
 * Row layout therefore lives in the list view, and this adapter only connects the data list to it.
 */
package app.reward.ui;

import android.app.Activity;
import android.view.View;

import app.hints.RecordAdapter;

import com.example.mls.mdspaipan.reward.RewardListView;

import java.util.ArrayList;

/**
 * The questions of RewardListView (and RewardInteractionF), with its "more" row.
 */
public class RewardListAdapter extends RecordAdapter {
    public final RewardListView rewardListView;

    public RewardListAdapter(RewardListView rewardListView, ArrayList data, Activity activity) {
        super(data, activity);
        this.rewardListView = rewardListView;
    }

    @Override
    public View createFooterView() {
        return this.rewardListView.buildMoreView();
    }

    @Override
    public View createItemView(Object item, int position) {
        return this.rewardListView.getItemView(item, position);
    }
}
