/*
 * Bottom popup menu for the practice screen with five rows, each routed through this object's
 * click handler, which dismisses the popup and passes the tapped view on to the caller's listener.
 * Touches released above pop_layout's top also close it. The constructor only builds popupWindow,
 * leaving showing it to the caller.
 */
package app.ui.handlers;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.example.mls.mdspaipan.R;

public class PracticeBottomPopup implements View.OnClickListener, View.OnTouchListener {
    public PopupWindow popupWindow;
    public View contentView;
    public LinearLayout monthListLl, dtHistoryLl, ctHistoryLl, toCtLl, closeLl;
    public Activity activity;
    public View.OnClickListener clickListener;

    public PracticeBottomPopup(Activity activity, View.OnClickListener clickListener) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        this.clickListener = clickListener;
        this.activity = activity;
        contentView = inflater.inflate(R.layout.practice_bottom_view, null);
        monthListLl = (LinearLayout) contentView.findViewById(R.id.practice_bottom_month_list_ll);
        dtHistoryLl = (LinearLayout) contentView.findViewById(R.id.practice_bottom_dt_history_ll);
        ctHistoryLl = (LinearLayout) contentView.findViewById(R.id.practice_bottom_ct_history_ll);
        toCtLl = (LinearLayout) contentView.findViewById(R.id.practice_bottom_to_ct_ll);
        closeLl = (LinearLayout) contentView.findViewById(R.id.practice_bottom_close_ll);
        monthListLl.setOnClickListener(this);
        dtHistoryLl.setOnClickListener(this);
        ctHistoryLl.setOnClickListener(this);
        toCtLl.setOnClickListener(this);
        closeLl.setOnClickListener(this);
        // Matches the parent's width, wraps its height, and is focusable so it can take input
        // focus.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        contentView.setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        int id = v.getId();
        // The caller receives the original row view, so it must switch on its id, such as
        // practice_bottom_close_ll.
        clickListener.onClick(v);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int height = contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Example: with pop_layout starting at y 250, a release at y 100 lies in the area
            // above the menu and closes it.
            if (y < height) {
                popupWindow.dismiss();
            }
        }
        return true;
    }

}
