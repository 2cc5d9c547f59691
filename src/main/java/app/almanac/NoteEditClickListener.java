/*
 * Opens the note editor for the held ZwView, but only when the clicked view is the note-edit text.
 */
package app.almanac;

import android.view.View;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.zw.ZwView;

public class NoteEditClickListener implements View.OnClickListener
{
	public final ZwView view;

	public NoteEditClickListener(ZwView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// The id check lets this listener be attached to other views without triggering the
		// editor.
		if (v.getId() == R.id.pp_bottom_note_edit_tv) {
			ZwView.openEditNote(view);
		}
	}
}
