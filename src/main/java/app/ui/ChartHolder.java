package app.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.mls.mdspaipan.R;

/**
 * The chart's font popup (BzShowForm.showMenuPopup, QmActivity.showChartHolder,
 * ShowLiuYaoForm.startTask): enlarge, shrink and reset buttons at the bottom of the screen. A tap
 * on a button closes the popup and is handed to the caller's listener, which tells the buttons
 * apart by id (pp_bottom_adjust_font_add, _sub, _reset).
 */
public class ChartHolder implements View.OnClickListener, View.OnTouchListener {
    public Activity activity;
    public View.OnClickListener clickListener;
    public View contentView;
    public PopupWindow popupWindow;

    public ChartHolder(Activity activity, View.OnClickListener clickListener) {
        this.activity = activity;
        this.clickListener = clickListener;
        contentView = LayoutInflater.from(activity).inflate(R.layout.chart_font_bottom_view, null);
        contentView.findViewById(R.id.pp_bottom_adjust_font_add).setOnClickListener(this);
        contentView.findViewById(R.id.pp_bottom_adjust_font_sub).setOnClickListener(this);
        contentView.findViewById(R.id.pp_bottom_adjust_font_reset).setOnClickListener(this);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        contentView.setOnTouchListener(this);
    }

    /** Shows the popup at the bottom of the activity's content. */
    public void show() {
        View anchor = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        clickListener.onClick(v);
    }

    /** A release above the panel closes the popup. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int top = contentView.findViewById(R.id.pop_layout).getTop();
        if (event.getAction() == MotionEvent.ACTION_UP && (int) event.getY() < top) {
            popupWindow.dismiss();
        }
        return true;
    }
}
