package app.reward.ui;

import android.view.View;

import com.example.mls.mdspaipan.reward.ReplyListView;

public class NoOpClickListener implements View.OnClickListener {

    public NoOpClickListener(ReplyListView replyListView) {
        // Intentionally empty: the view is not kept.
    }

    @Override
    public void onClick(View view) {
        // Intentionally empty: no click action is defined.
    }

}
