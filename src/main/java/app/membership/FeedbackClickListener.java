package app.membership;

import android.view.View;

import com.example.mls.mdspaipan.member.UpdateHuiyuanNote;

/**
 * Opens the feedback screen (it asks for a login first).
 */
public class FeedbackClickListener implements View.OnClickListener {

    public final UpdateHuiyuanNote host;

    public FeedbackClickListener(UpdateHuiyuanNote host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Static call on the host. The clicked view is ignored, so this listener can be attached
        // to any view.
        UpdateHuiyuanNote.openFeedbackFrom(host);
    }
}
