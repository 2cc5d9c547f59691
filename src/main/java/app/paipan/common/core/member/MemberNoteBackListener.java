/*
 * Handles the back control of the member-features note by calling MemberNote.finishNote on the
 * note screen given at construction.
 */
package app.paipan.common.core.member;

import android.view.View;

import com.example.mls.mdspaipan.member.MemberNote;

/**
 * Closes the member-features note.
 */
public class MemberNoteBackListener implements View.OnClickListener {

    public final MemberNote host;

    public MemberNoteBackListener(MemberNote host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        MemberNote.finishNote(host);
    }
}
