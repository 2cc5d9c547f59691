package app.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.ui.handlers.FortuneProfile;

import com.example.mls.mdspaipan.R;

/**
 * The note of a collected chart (BzShowForm.loadContent, QmActivity.showCollectDialog): the
 * record's details in a bottom popup with an edit button (pp_bottom_note_edit_tv). A tap on the
 * button closes the popup and is handed to the caller's listener. A null record shows no details.
 */
public class ChartHelper implements View.OnClickListener, View.OnTouchListener {
    public Activity activity;
    public View.OnClickListener clickListener;
    public FortuneProfile profile;
    public View contentView;
    public TextView noteText;
    public PopupWindow popupWindow;

    public ChartHelper(Activity activity, View.OnClickListener clickListener, FortuneProfile profile) {
        this.activity = activity;
        this.clickListener = clickListener;
        this.profile = profile;
        // With a null root, the layout's own root params are dropped; the PopupWindow below sets
        // the size.
        contentView = LayoutInflater.from(activity).inflate(R.layout.chart_note_bottom_view, null);
        noteText = (TextView) contentView.findViewById(R.id.chart_note_bottom_note_tv);
        // The text is set once here. A later change to profile is not shown until a new
        // ChartHelper is made.
        noteText.setText(noteOf(profile));
        contentView.findViewById(R.id.pp_bottom_note_edit_tv).setOnClickListener(this);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Touches on the content view go to onTouch, which closes the popup on a release above the
        // panel.
        contentView.setOnTouchListener(this);
    }

    /** The record's non-empty details, one labelled line each. */
    public static String noteOf(FortuneProfile p) {
        if (p == null) return "";
        String[] labels = {"姓名", "家庭", "学历", "职业", "婚姻", "财运", "运势", "其他", "分析"};
        // values must stay index-aligned with labels, so a field added to one array needs its
        // match in the other.
        String[] values = {p.name, p.family, p.education, p.profession, p.marriage, p.rich, p.luck, p.other, p.analysis};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < labels.length; i++) {
            // Null or empty details are skipped. For example, only name A and luck B give
            // "姓名：A\n运势：B".
            if (values[i] != null && values[i].length() > 0) {
                if (sb.length() > 0) sb.append('\n');
                sb.append(labels[i]).append("：").append(values[i]);
            }
        }
        return sb.toString();
    }

    /** Shows the popup at the bottom of the activity's content. */
    public void show() {
        // The anchor is the first child of android.R.id.content, so this needs setContentView to
        // have run.
        View anchor = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed first, so the caller's listener can open its editor with the
        // popup already closed.
        popupWindow.dismiss();
        clickListener.onClick(v);
    }

    /** A release above the panel closes the popup. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Compares the touch y with pop_layout's top. A release above the panel counts as a tap
        // outside.
        int top = contentView.findViewById(R.id.pop_layout).getTop();
        if (event.getAction() == MotionEvent.ACTION_UP && (int) event.getY() < top) {
            popupWindow.dismiss();
        }
        // Returning true consumes every touch on the content view, not just releases.
        return true;
    }
}
