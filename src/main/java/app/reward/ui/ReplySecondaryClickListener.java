/*
 * Hands the held ReplyListView to the static ReplyListView.showBz every time the bound view is
 * clicked.
 */
package app.reward.ui;

import android.view.View;

import com.example.mls.mdspaipan.reward.ReplyListView;

public class ReplySecondaryClickListener implements View.OnClickListener {

    public final ReplyListView replyListView;

    public ReplySecondaryClickListener(ReplyListView replyListView) {
        this.replyListView = replyListView;
    }

    @Override
    public void onClick(View view) {
        ReplyListView.showBz(replyListView);
    }

}
