/*
 * Opens a history entry. On click, it calls PPHistoryListForm.onItemClick with the holder's outer
 * form and the code and position captured when the listener was built.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.PPHistoryListForm;

public class PPHistoryListFormItemListener implements View.OnClickListener {
    public final PPHistoryListForm.ItemHolder holder;
    public final int code;
    public final int position;

    /**
     * The values are fixed here, so a row that comes to show a different entry needs a new
     * listener to report the new code and position.
     */
    public PPHistoryListFormItemListener(PPHistoryListForm.ItemHolder holder, int code, int position) {
        this.holder = holder;
        this.code = code;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PPHistoryListForm.onItemClick(holder.outer, code, position);
    }
}
