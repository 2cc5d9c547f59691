/*
 * Click listener that calls MingGongNote.selectMqMode on the wrapped note, keeping no state of its
 * own.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.MingGongNote;

public class MingGongNoteClickC implements View.OnClickListener {
    public final MingGongNote note;

    public MingGongNoteClickC(MingGongNote note) { this.note = note; }

    @Override
    public void onClick(View v) { MingGongNote.selectMqMode(note); }
}
