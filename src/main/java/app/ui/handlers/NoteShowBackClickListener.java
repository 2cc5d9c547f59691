/*
 * Back-button handler that calls NoteShow.onBackClicked on the note screen it was built with.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.NoteShow;

public class NoteShowBackClickListener implements View.OnClickListener {
    public final NoteShow target;
    public NoteShowBackClickListener(NoteShow target) { this.target = target; }
    @Override public void onClick(View v) { NoteShow.onBackClicked(target); }
}
