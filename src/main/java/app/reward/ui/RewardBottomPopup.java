/*
 * Builds a full-width bottom popup from the reward_list_bottom_view layout, which has four option
 * rows, and routes their clicks to a listener supplied by the caller. Each row click first
 * dismisses the popup and then passes the clicked view on, so the caller tells the rows apart by
 * view id. A touch on the content view that is released above the pop_layout child also dismisses
 * the popup. The window is focusable and animated, but nothing in this class shows it.
 */
package app.reward.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.example.mls.mdspaipan.R;

/**
 * RewardBottomPopup - Reward list bottom popup window
 * Provides three options (To Reward, My Reward, My Interaction) and a close option
 */
public class RewardBottomPopup implements View.OnClickListener, View.OnTouchListener {
    public View.OnClickListener clickListener;
    public android.widget.PopupWindow popupWindow;
    public android.app.Activity activity;
    public android.view.View contentView;
    public LinearLayout toRewardLayout;
    public LinearLayout myRewardLayout;
    public LinearLayout myInteractionLayout;
    public LinearLayout closeLayout;

    public RewardBottomPopup(Activity activity, View.OnClickListener clickListener) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        this.clickListener = clickListener;
        this.activity = activity;

        // Inflate the bottom popup layout
        this.contentView = inflater.inflate(R.layout.reward_list_bottom_view, null);
        this.toRewardLayout = contentView.findViewById(R.id.rewardlist_bottom_toreward_ll);
        this.myRewardLayout = contentView.findViewById(R.id.rewardlist_bottom_myreward_ll);
        this.myInteractionLayout = contentView.findViewById(R.id.rewardlist_bottom_myinteraction_ll);
        this.closeLayout = contentView.findViewById(R.id.rewardlist_bottom_close_ll);

        // Set click listeners
        this.toRewardLayout.setOnClickListener(this);
        this.myRewardLayout.setOnClickListener(this);
        this.myInteractionLayout.setOnClickListener(this);
        this.closeLayout.setOnClickListener(this);

        // Setup popup window (full width, wrapped height, focusable)
        PopupWindow popupWindowInner = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.popupWindow = popupWindowInner;
        // popwin_anim_style supplies the animation used when the window appears and disappears.
        popupWindowInner.setAnimationStyle(R.style.popwin_anim_style);

        // Touching above the popup layout dismisses it
        this.contentView.setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {
        // Because the popup is dismissed before forwarding, the caller's handler runs with it
        // already closed, even for the close row.
        popupWindow.dismiss();
        // Every listed id, and any other id, falls through to the same forwarding call; only the
        // caller's listener gives each id a meaning.
        switch (v.getId()) {
            case R.id.rewardlist_bottom_toreward_ll:
            case R.id.rewardlist_bottom_myreward_ll:
            case R.id.rewardlist_bottom_myinteraction_ll:
            case R.id.rewardlist_bottom_close_ll:
            default:
                clickListener.onClick(v);
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // pop_layout's top edge is the boundary. For example, if its top is 120, an ACTION_UP with
        // y 40 dismisses the popup, while one with y 300 does not.
        View pop_layout = contentView.findViewById(R.id.pop_layout);
        int height = pop_layout.getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                popupWindow.dismiss();
            }
        }
        // Returning true consumes every touch on the content view, including the ones that do not
        // dismiss the popup.
        return true;
    }
}
