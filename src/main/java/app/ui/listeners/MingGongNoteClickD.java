/*
 * Click listener that switches the wrapped MingGongNote through MingGongNote.selectJieqiMode,
 * keeping no state of its own.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.MingGongNote;

public class MingGongNoteClickD implements View.OnClickListener {
    public final MingGongNote note;

    public MingGongNoteClickD(MingGongNote note) { this.note = note; }

    @Override
    public void onClick(View v) { MingGongNote.selectJieqiMode(note); }
}
