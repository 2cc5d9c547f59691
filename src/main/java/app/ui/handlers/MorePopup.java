package app.ui.handlers;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.mls.mdspaipan.R;

/**
 * Bottom menu of my article (layout artic_show_more_view): a row click closes it and goes to the
 * caller's listener, which tells the rows apart by id.
 */
public class MorePopup implements View.OnClickListener {
    public PopupWindow popupWindow;
    public View contentView;
    public Activity activity;
    public View.OnClickListener clickListener;

    public MorePopup(Activity activity, View.OnClickListener clickListener) {
        this.activity = activity;
        this.clickListener = clickListener;
        // Inflated with no parent, so the root's own layout size is dropped. The PopupWindow's
        // MATCH_PARENT width and WRAP_CONTENT height size it instead.
        contentView = LayoutInflater.from(activity).inflate(R.layout.artic_show_more_view, null);
        contentView.findViewById(R.id.artic_show_more_delete_ll).setOnClickListener(this);
        contentView.findViewById(R.id.artic_show_more_close_ll).setOnClickListener(this);
        // Focusable, so the window takes key events and the back key dismisses it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the caller never has to close the menu, whichever row was tapped.
        popupWindow.dismiss();
        clickListener.onClick(v);
    }
}
