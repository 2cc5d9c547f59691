/*
 * Bound to one text string; each click passes that string and the held ReplyListView to the static
 * ReplyListView.showUser.
 */
package app.reward.ui;

import android.view.View;

import com.example.mls.mdspaipan.reward.ReplyListView;

public class ReplyTextClickListener implements View.OnClickListener {

    public final ReplyListView replyListView;
    public final String text;

    public ReplyTextClickListener(ReplyListView replyListView, String text) {
        this.replyListView = replyListView;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        ReplyListView.showUser(this.replyListView, this.text);
    }

}
