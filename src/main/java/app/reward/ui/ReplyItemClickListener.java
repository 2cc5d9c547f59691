/*
 * Forwards each tapped row's position, together with the held ReplyListView, to the static
 * ReplyListView.onItemVisible.
 */
package app.reward.ui;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.reward.ReplyListView;

public class ReplyItemClickListener implements AdapterView.OnItemClickListener {

    public final ReplyListView replyListView;

    public ReplyItemClickListener(ReplyListView replyListView) {
        this.replyListView = replyListView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ReplyListView.onItemVisible(this.replyListView, position);
    }

}
