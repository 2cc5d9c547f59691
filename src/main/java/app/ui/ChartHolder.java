package app.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.mls.mdspaipan.R;

/**
 * The font popup at the bottom of a chart screen (BzShowForm, QmActivity, ShowLiuYaoForm): the
 * enlarge, shrink and reset buttons (pp_bottom_adjust_font_add, _sub, _reset) go straight to the
 * screen's listener, which tells them apart by id; the popup stays open for further steps and
 * closes on a touch outside it.
 */
public class ChartHolder {
    public PopupWindow popupWindow;
    public View contentView;
    public Activity activity;

    public ChartHolder(Activity activity, View.OnClickListener clickListener) {
        this.activity = activity;
        contentView = LayoutInflater.from(activity).inflate(R.layout.pp_bottom_adjust_font, null);
        contentView.findViewById(R.id.pp_bottom_adjust_font_add).setOnClickListener(clickListener);
        contentView.findViewById(R.id.pp_bottom_adjust_font_sub).setOnClickListener(clickListener);
        contentView.findViewById(R.id.pp_bottom_adjust_font_reset).setOnClickListener(clickListener);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Focusable (the last constructor argument) together with outside-touchable lets a touch
        // outside dismiss the popup.
        popupWindow.setOutsideTouchable(true);
    }

    public void show() {
        // The popup is anchored to the decor view, so it needs the window attached with a token;
        // showing it too early in onCreate fails.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
