/*
 * Click listener that keeps a RenYuanSiLingNote and, on every click, passes it to the static
 * RenYuanSiLingNote.onButtonGClick, ignoring the view.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.RenYuanSiLingNote;

public class RenYuanSiLingNoteButtonGListener implements View.OnClickListener {
    public final RenYuanSiLingNote note;

    public RenYuanSiLingNoteButtonGListener(RenYuanSiLingNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        RenYuanSiLingNote.onButtonGClick(note);
    }
}
