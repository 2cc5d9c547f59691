package app.reward.ui;

import android.app.Activity;
import android.view.View;

import app.hints.RecordAdapter;

import com.example.mls.mdspaipan.reward.RewardShow;

import java.util.ArrayList;

/**
 * The reply threads of RewardShow; all come in one list, so there is no "more" row.
 */
public class RewardShowAdapter extends RecordAdapter {
    public final RewardShow rewardShow;

    public RewardShowAdapter(RewardShow rewardShow, ArrayList data, Activity activity) {
        super(data, activity);
        this.rewardShow = rewardShow;
    }

    @Override
    public View createFooterView() {
        // No footer view is built, because the whole thread list arrives at once.
        return null;
    }

    @Override
    public View createItemView(Object item, int position) {
        // Rows are built by RewardShow; this adapter only forwards the item and its position.
        return this.rewardShow.getItemView(item, position);
    }
}
