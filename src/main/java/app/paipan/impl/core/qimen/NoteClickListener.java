/*
 * Handles a tap by calling QmActivity.onQimenNoteClick, which differs from the onNoteClick that
 * the 更多 label listener calls.
 */
package app.paipan.impl.core.qimen;

import android.view.View;

import com.example.mls.mdspaipan.qm.QmActivity;

/** Opens the Qimen notes. */
public class NoteClickListener implements View.OnClickListener {
    public final QmActivity activity;

    public NoteClickListener(QmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        QmActivity.onQimenNoteClick(activity);
    }
}
