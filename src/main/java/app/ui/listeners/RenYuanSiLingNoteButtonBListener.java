/*
 * Click listener that keeps a RenYuanSiLingNote and, on every click, passes it to the static
 * RenYuanSiLingNote.onButtonBClick, ignoring the view.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.RenYuanSiLingNote;

public class RenYuanSiLingNoteButtonBListener implements View.OnClickListener {
    public final RenYuanSiLingNote note;

    public RenYuanSiLingNoteButtonBListener(RenYuanSiLingNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        RenYuanSiLingNote.onButtonBClick(note);
    }
}
