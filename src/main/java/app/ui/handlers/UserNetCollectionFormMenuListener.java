/*
 * One click handler shared by two bottom-bar views that routes by view id: the output-note view
 * goes to onOutputNoteClick and the move view goes to onMoveClick, each with the stored form.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Us.UserNetCollectionListForm;

public class UserNetCollectionFormMenuListener implements View.OnClickListener {
    public final UserNetCollectionListForm m_controller;

    public UserNetCollectionFormMenuListener(UserNetCollectionListForm m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(View v) {
        // An id matching neither case falls through the switch, so a click from any other view
        // does nothing.
        switch (v.getId()) {
            case R.id.collection_bottom_output_note_ll:
                UserNetCollectionListForm.onOutputNoteClick(m_controller);
                break;
            case R.id.collection_bottom_move_ll:
                UserNetCollectionListForm.onMoveClick(m_controller);
                break;
        }
    }
}
