/*
 * Click handler that opens note editing through QmActivity.onNoteEditClick, but only when the
 * clicked view's id is pp_bottom_note_edit_tv.
 */
package app.ui.settings;

import android.view.View;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.qm.QmActivity;

public class NoteEditClickListener implements View.OnClickListener {
    public final QmActivity activity;

    public NoteEditClickListener(QmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A click on any other view sharing this listener is ignored.
        if (view.getId() == R.id.pp_bottom_note_edit_tv) {
            QmActivity.onNoteEditClick(this.activity);
        }
    }
}
