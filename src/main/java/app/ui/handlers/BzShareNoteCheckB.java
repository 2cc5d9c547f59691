/*
 * Reacts only when the switch becomes checked, passing the stored note to
 * BzShareNote.onShareOptionChecked; turning it off does nothing.
 */
package app.ui.handlers;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.Us.BzShareNote;

public class BzShareNoteCheckB implements CompoundButton.OnCheckedChangeListener {
    public final BzShareNote note;

    public BzShareNoteCheckB(BzShareNote note) {
        this.note = note;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            BzShareNote.onShareOptionChecked(note);
        }
    }
}
