/*
 * Clears the history of the captured PPHistoryListForm through PPHistoryListForm.clearHistory on
 * every click, ignoring which view was clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.PPHistoryListForm;

public class PPHistoryListFormClearListener implements View.OnClickListener {
    public final PPHistoryListForm form;

    public PPHistoryListFormClearListener(PPHistoryListForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        PPHistoryListForm.clearHistory(form);
    }
}
