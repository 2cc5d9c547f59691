/*
 * Bottom popup menu for a collection screen: the constructor inflates collection_bottom_view,
 * finds its seven item rows and makes this object their click listener and the content's touch
 * listener. A tap on any row dismisses the popup, then hands the tapped view to the caller's
 * listener, which tells rows apart by id. A touch released above the pop_layout region also
 * dismisses it. The constructor only builds popupWindow; showing it is left to the caller.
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

public class CollectionBottomPopup implements View.OnClickListener, View.OnTouchListener {
    public PopupWindow popupWindow;
    public View contentView;
    public LinearLayout netCollectLl, moveLl, outputLl, outputNoteLl, closeLl, setCdbLl, uploadCollectLl;
    public Activity activity;
    public View.OnClickListener clickListener;

    public CollectionBottomPopup(Activity activity, View.OnClickListener clickListener) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        this.clickListener = clickListener;
        this.activity = activity;
        contentView = inflater.inflate(R.layout.collection_bottom_view, null);
        netCollectLl = (LinearLayout) contentView.findViewById(R.id.collection_bottom_net_collect_ll);
        moveLl = (LinearLayout) contentView.findViewById(R.id.collection_bottom_move_ll);
        outputLl = (LinearLayout) contentView.findViewById(R.id.collection_bottom_output_ll);
        outputNoteLl = (LinearLayout) contentView.findViewById(R.id.collection_bottom_output_note_ll);
        closeLl = (LinearLayout) contentView.findViewById(R.id.collection_bottom_close_ll);
        setCdbLl = (LinearLayout) contentView.findViewById(R.id.collection_bottom_set_cdb_ll);
        uploadCollectLl = (LinearLayout) contentView.findViewById(R.id.collection_bottom_upload_collect_ll);
        uploadCollectLl.setOnClickListener(this);
        netCollectLl.setOnClickListener(this);
        outputLl.setOnClickListener(this);
        outputNoteLl.setOnClickListener(this);
        moveLl.setOnClickListener(this);
        closeLl.setOnClickListener(this);
        setCdbLl.setOnClickListener(this);
        // Full width, height wrapping the content, and focusable so the popup takes input focus.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        contentView.setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        int id = v.getId();
        clickListener.onClick(v);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Worked case: if pop_layout's top is 300 and the finger lifts at y 120, the popup closes;
        // lifting at y 450 keeps it open.
        int height = contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                popupWindow.dismiss();
            }
        }
        // Returning true consumes each touch that reaches the content view itself, including down
        // and move events that do not dismiss.
        return true;
    }
}
