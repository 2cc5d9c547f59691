/*
 * Builds a bottom popup with continue, change-time and donator rows, and hands each row click to a
 * caller-supplied listener after closing the popup. The constructor inflates the layout, wires the
 * rows and creates the PopupWindow, but does not show it. A touch released above the inner
 * pop_layout closes the popup without calling the listener.
 */
package app.pay;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.example.mls.mdspaipan.R;

public class BottomFormPopup implements View.OnClickListener, View.OnTouchListener {

    public Activity activity;
    public View contentView;
    public PopupWindow popupWindow;
    public View.OnClickListener listener;
    public LinearLayout continueLayout;
    public LinearLayout changeTimeLayout;
    public LinearLayout donatorLayout;

    public BottomFormPopup(Activity activity, View.OnClickListener listener, boolean isChange) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        this.listener = listener;
        this.activity = activity;
        contentView = inflater.inflate(R.layout.activity_cs_bottom_form, null);
        continueLayout = (LinearLayout) contentView.findViewById(R.id.cs_bm_continue_ll);
        changeTimeLayout = (LinearLayout) contentView.findViewById(R.id.cs_bm_change_time_ll);
        donatorLayout = (LinearLayout) contentView.findViewById(R.id.cs_bm_donator_ll);
        continueLayout.setOnClickListener(this);
        changeTimeLayout.setOnClickListener(this);
        donatorLayout.setOnClickListener(this);
        // With isChange false, the change-time row is hidden and cannot be clicked, leaving two
        // rows.
        if (!isChange) {
            changeTimeLayout.setVisibility(View.GONE);
        }
        // The popup is full width, its height fits the content, and it is focusable, so it takes
        // focus while shown.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        contentView.setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissal happens before the listener runs, so the listener sees the popup already
        // closed.
        popupWindow.dismiss();
        switch (v.getId()) {
            default:
                break;
        }
        listener.onClick(v);
    }

    // Dismisses the popup when the touch is released above the popup layout
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The touch y is compared with pop_layout's top offset; for example, with a top of 600, a
        // release at 400 closes the popup and a release at 700 leaves it open.
        int height = contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                popupWindow.dismiss();
            }
        }
        // Every touch is consumed, including those that do not dismiss.
        return true;
    }
}
