/*
 * Click listener that switches the wrapped MingGongNote to its offset mode through
 * MingGongNote.selectOffsetMode, keeping no state of its own.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.MingGongNote;

public class MingGongNoteClickB implements View.OnClickListener {
    public final MingGongNote note;

    public MingGongNoteClickB(MingGongNote note) { this.note = note; }

    @Override
    public void onClick(View v) { MingGongNote.selectOffsetMode(note); }
}
