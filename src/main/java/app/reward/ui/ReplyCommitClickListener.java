/*
 * Closes the ReplyListView it was built with by passing it to the static ReplyListView.close on
 * each click.
 */
package app.reward.ui;

import android.view.View;

import com.example.mls.mdspaipan.reward.ReplyListView;

public class ReplyCommitClickListener implements View.OnClickListener {

    public final ReplyListView replyListView;

    public ReplyCommitClickListener(ReplyListView replyListView) {
        this.replyListView = replyListView;
    }

    @Override
    public void onClick(View view) {
        ReplyListView.close(this.replyListView);
    }

}
