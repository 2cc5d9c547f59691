/*
 * Click listener that keeps a RenYuanSiLingNote and, on every click, passes it to the static
 * RenYuanSiLingNote.onButtonDClick, ignoring the view.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.RenYuanSiLingNote;

public class RenYuanSiLingNoteButtonDListener implements View.OnClickListener {
    public final RenYuanSiLingNote note;

    public RenYuanSiLingNoteButtonDListener(RenYuanSiLingNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        RenYuanSiLingNote.onButtonDClick(note);
    }
}
