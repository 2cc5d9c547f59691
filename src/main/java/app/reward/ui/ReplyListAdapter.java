/*
 * Extends RecordAdapter and takes each row view from ReplyListView.getItemView and the footer from
 * the static ReplyListView.buildMoreView. The ReplyListView therefore decides how rows and footer
 * look, while the base adapter holds the data.
 */
package app.reward.ui;

import android.app.Activity;
import android.view.View;

import app.hints.RecordAdapter;

import com.example.mls.mdspaipan.reward.ReplyListView;

import java.util.ArrayList;

public class ReplyListAdapter extends RecordAdapter {

    public final ReplyListView replyListView;

    public ReplyListAdapter(ReplyListView replyListView, ArrayList data, Activity activity) {
        super(data, activity);
        this.replyListView = replyListView;
    }

    @Override
    public View createFooterView() {
        return ReplyListView.buildMoreView(this.replyListView);
    }

    @Override
    public View createItemView(Object item, int position) {
        return this.replyListView.getItemView(item, position);
    }

}
