/*
 * Builds a bottom popup menu of thirteen buttons from the pp_bottom_view layout and sends every
 * button click back to the caller's listener after closing the popup. The constructor does all
 * setup: it looks up the buttons, makes this object their click listener, hides some buttons based
 * on kind and canCollect, and wraps the layout in a full-width PopupWindow. The constructor does
 * not show the window. Showing it is left to whoever holds popupWindow. A release of a touch above
 * pop_layout closes the window.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.example.mls.mdspaipan.R;

public class BottomPopupMenu implements View.OnClickListener, View.OnTouchListener {
    /**
     * Created once in the constructor and never replaced, so callers show and dismiss this same
     * instance.
     */
    public PopupWindow popupWindow;
    public LinearLayout fontButton;
    public LinearLayout csButton;
    public LinearLayout cgButton;
    public LinearLayout cutJpButton;
    public LinearLayout cutCopyButton;
    public LinearLayout shareButton;
    public LinearLayout collectButton;
    public LinearLayout showNoteButton;
    public LinearLayout editNoteButton;
    public LinearLayout deleteButton;
    public LinearLayout segButton;
    public LinearLayout zwdsButton;
    public LinearLayout qmButton;

    public View contentView;
    /**
     * The caller's handler. It receives each button click after the popup has been dismissed.
     */
    public View.OnClickListener clickListener;
    public Activity activity;

    /**
     * 底部弹出菜单 构造函数
     */
    public BottomPopupMenu(Activity activity, View.OnClickListener clickListener, boolean canCollect, int kind) {

        LayoutInflater inflater = LayoutInflater.from(activity);
        this.clickListener = clickListener;
        this.activity = activity;

        // 获取布局文件
        contentView = inflater.inflate(R.layout.pp_bottom_view, null);
        // Each lookup is cast to LinearLayout, so each id must name a LinearLayout in
        // pp_bottom_view. An id that is not found gives null, and the setOnClickListener call
        // below then throws a NullPointerException.
        fontButton = (LinearLayout) contentView.findViewById(R.id.pp_font_btn_ll);
        csButton = (LinearLayout) contentView.findViewById(R.id.pp_cs_btn_ll);
        cgButton = (LinearLayout) contentView.findViewById(R.id.pp_cg_btn_ll);
        cutJpButton = (LinearLayout) contentView.findViewById(R.id.pp_cut_jp_btn_ll);
        cutCopyButton = (LinearLayout) contentView.findViewById(R.id.pp_cut_copy_btn_ll);
        shareButton = (LinearLayout) contentView.findViewById(R.id.pp_share_btn_ll);
        collectButton = (LinearLayout) contentView.findViewById(R.id.pp_collect_btn_ll);
        showNoteButton = (LinearLayout) contentView.findViewById(R.id.pp_show_note_btn_ll);
        editNoteButton = (LinearLayout) contentView.findViewById(R.id.pp_edit_note_btn_ll);
        deleteButton = (LinearLayout) contentView.findViewById(R.id.pp_delete_btn_ll);
        segButton = (LinearLayout) contentView.findViewById(R.id.pp_seg_btn_ll);
        zwdsButton = (LinearLayout) contentView.findViewById(R.id.pp_zwds_btn_ll);
        qmButton = (LinearLayout) contentView.findViewById(R.id.pp_qm_btn_ll);

        // Buttons report to this object rather than straight to clickListener, so onClick can
        // close the popup before the caller acts.
        fontButton.setOnClickListener(this);
        csButton.setOnClickListener(this);
        cgButton.setOnClickListener(this);
        cutJpButton.setOnClickListener(this);
        cutCopyButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        showNoteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        editNoteButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        segButton.setOnClickListener(this);
        zwdsButton.setOnClickListener(this);
        qmButton.setOnClickListener(this);

        // Any kind other than 1 leaves the share button visible.
        if (kind == 1) {
            shareButton.setVisibility(View.GONE);//隐藏分享按钮
        }

        // The two groups are exclusive. With canCollect true the collect button is hidden and the
        // two note buttons stay; with false the note buttons are hidden and collect stays.
        if (canCollect) {
            collectButton.setVisibility(View.GONE);//收藏按钮
        } else {
            showNoteButton.setVisibility(View.GONE);//备注显示栏
            editNoteButton.setVisibility(View.GONE);//备注编辑栏
        }

        // 创建 PopupWindow 对象，宽度填满，高度自适应
        popupWindow = new PopupWindow(contentView, FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置动画
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // 设置触摸监听
        contentView.setOnTouchListener(this);
    }


    @Override
    public void onClick(View v) {
        // Dismissing first means the popup is already closed whichever handler runs next, even if
        // that handler opens another window.
        popupWindow.dismiss();

        // Every id, listed or not, reaches the same break, so each click goes on to the forwarding
        // call below.
        switch (v.getId()) {
            case R.id.pp_font_btn_ll:
            case R.id.pp_cs_btn_ll:
            case R.id.pp_cg_btn_ll:
            case R.id.pp_cut_jp_btn_ll:
            case R.id.pp_cut_copy_btn_ll:
            case R.id.pp_share_btn_ll:
            case R.id.pp_collect_btn_ll:
            case R.id.pp_show_note_btn_ll:
            case R.id.pp_edit_note_btn_ll:
            case R.id.pp_delete_btn_ll:
            case R.id.pp_seg_btn_ll:
            case R.id.pp_zwds_btn_ll:
            case R.id.pp_qm_btn_ll:
            default:
                break;
        }
        // The original view is forwarded, so the receiver can tell the buttons apart by v.getId().
        this.clickListener.onClick(v);
    }

    /**
     * 触摸屏幕监听事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 弹出布局的顶部位置
        int height = contentView.findViewById(R.id.pop_layout).getTop();
        // Example: if pop_layout's top is at 300, a release at y = 120 closes the popup, and a
        // release at y = 450 leaves it open.
        int y = (int) event.getY();
        // 在弹出布局上方抬起时关闭
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                popupWindow.dismiss();
            }
        }
        // Returning true consumes every touch that reaches the content view, including presses and
        // moves that never close anything.
        return true;
    }

}
