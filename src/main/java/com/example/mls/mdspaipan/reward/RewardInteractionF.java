package com.example.mls.mdspaipan.reward;

import android.widget.ImageView;
import android.widget.TextView;

import app.reward.ui.RewardInteractionFirstClickListener;
import app.reward.ui.RewardInteractionSecondClickListener;
import app.reward.ui.RewardInteractionThirdClickListener;

import com.example.mls.mdspaipan.R;

/**
 * My part in the rewards: the questions I posted (我的悬赏) and those I replied to (我的互动), one
 * tab each, listed as RewardListView lists them; both lists are signed, so without a login the
 * login screen opens. Extra r_type (mine, interaction) picks the first tab.
 */
public class RewardInteractionF extends RewardListView {
    public TextView mineTv;
    public TextView interactionTv;

    public static void handleFirstClick(RewardInteractionF activity) {
        activity.finish();
    }

    public static void handleSecondClick(RewardInteractionF activity) {
        activity.showType("mine");
    }

    public static void handleThirdClick(RewardInteractionF activity) {
        activity.showType("interaction");
    }

    /**
     * Items are cleared and redrawn before reload, so the other tab's rows don't show while the
     * new list loads; reload starts again at page 0.
     */
    public final void showType(String type) {
        listType = type;
        mineTv.setSelected(type.equals("mine"));
        interactionTv.setSelected(type.equals("interaction"));
        items.clear();
        notifyDataChanged();
        reload();
    }

    @Override
    public void createView() {
        this.setContentView(R.layout.activity_reward_interaction_f);
        String type = getIntent().getStringExtra("r_type");
        // A missing or unknown r_type opens the interaction tab.
        listType = "mine".equals(type) ? "mine" : "interaction";
        // Must follow setContentView, since setupList finds the list views in this layout. The
        // first load comes from onResume, not from here.
        setupList();
        ImageView backIv = (ImageView) this.findViewById(R.id.reward_interaction_back_iv);
        mineTv = (TextView) this.findViewById(R.id.reward_interaction_mine_tv);
        interactionTv = (TextView) this.findViewById(R.id.reward_interaction_replied_tv);
        mineTv.setSelected(listType.equals("mine"));
        interactionTv.setSelected(listType.equals("interaction"));
        backIv.setOnClickListener(new RewardInteractionFirstClickListener(this));
        mineTv.setOnClickListener(new RewardInteractionSecondClickListener(this));
        interactionTv.setOnClickListener(new RewardInteractionThirdClickListener(this));
    }
}
