/*
 * Handles a tap that calls the host's static openMemberNoteFrom, so the membership screen decides
 * how the member-features note is shown.
 */
package app.membership;

import android.view.View;

import com.example.mls.mdspaipan.member.UpdateHuiyuanNote;

/**
 * Opens the note on the member features.
 */
public class ZsgnClickListener implements View.OnClickListener {

    public final UpdateHuiyuanNote host;

    public ZsgnClickListener(UpdateHuiyuanNote host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        UpdateHuiyuanNote.openMemberNoteFrom(host);
    }
}
