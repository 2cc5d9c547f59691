/*
 * Hands the held ReplyListView to the static ReplyListView.checkParams every time the bound view
 * is clicked.
 */
package app.reward.ui;

import android.view.View;

import com.example.mls.mdspaipan.reward.ReplyListView;

public class ReplyPrimaryClickListener implements View.OnClickListener {

    public final ReplyListView replyListView;

    public ReplyPrimaryClickListener(ReplyListView replyListView) {
        this.replyListView = replyListView;

    }

    @Override
    public void onClick(View view) {
        ReplyListView.checkParams(this.replyListView);
    }
}
