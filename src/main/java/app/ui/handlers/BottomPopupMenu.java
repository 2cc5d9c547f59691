/*
 * Shows a bottom popup built from the arctic_main_bottom layout, with this object as the click
 * listener for its rows and the touch listener for its content. A row tap closes the popup and
 * then passes the tapped view to the caller's listener, which can tell rows apart by view id. A
 * touch released above the pop_layout view also closes it. The popup is only built here; showing
 * it is left to the caller through the public popupWindow field.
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

public class BottomPopupMenu implements View.OnClickListener, View.OnTouchListener {

    public View contentView;
    public PopupWindow popupWindow;
    public Activity activity;

    public LinearLayout myArticView;
    public LinearLayout myPlView;
    public LinearLayout inputArticView;
    public LinearLayout closeView;

    public View.OnClickListener clickListener;

    /**
     * When canCommit is false, the input row is hidden and gets no listener, so the caller's
     * listener never receives its id.
     */
    public BottomPopupMenu(Activity context, boolean canCommit, View.OnClickListener itemClickListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        clickListener = itemClickListener;
        activity = context;
        contentView = inflater.inflate(R.layout.arctic_main_bottom, null);
        myArticView = contentView.findViewById(R.id.arctic_main_bottom_myartic_ll);
        myPlView = contentView.findViewById(R.id.arctic_main_bottom_mypl_ll);
        inputArticView = contentView.findViewById(R.id.arctic_main_bottom_inputartic_ll);
        closeView = contentView.findViewById(R.id.arctic_main_bottom_close_ll);

        if (!canCommit) {
            inputArticView.setVisibility(View.GONE);
        }
        myArticView.setOnClickListener(this);
        myPlView.setOnClickListener(this);
        if (canCommit) {
            inputArticView.setOnClickListener(this);
        }
        closeView.setOnClickListener(this);

        // The fourth argument makes the popup focusable, so it takes input while shown.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);

        // The touch listener is on the whole content view, so touches outside the rows but inside
        // the popup reach onTouch.
        contentView.setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {
        // The popup is closed before the caller's listener runs, so that listener sees it already
        // dismissed.
        popupWindow.dismiss();
        v.getId();
        clickListener.onClick(v);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Dismiss when the touch is released above the popup's content area
        int height = contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        // Only the release decides. For example, with pop_layout's top at 300 and a release at y
        // 120, the popup closes; a release at 450 leaves it open.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                popupWindow.dismiss();
            }
        }
        // Returning true consumes every touch on the content view, whether or not it closed the
        // popup.
        return true;
    }
}
