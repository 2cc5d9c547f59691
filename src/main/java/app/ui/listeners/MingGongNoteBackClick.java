package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.MingGongNote;

/**
 * Title back arrow of the 命宫 rule screen: closes it.
 */
public class MingGongNoteBackClick implements View.OnClickListener {
    public final MingGongNote note;

    public MingGongNoteBackClick(MingGongNote note) { this.note = note; }

    /**
     * The screen is closed by the static MingGongNote._back, which is handed the note screen.
     */
    @Override
    public void onClick(View v) { MingGongNote._back(note); }
}
