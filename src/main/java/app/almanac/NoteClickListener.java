/*
 * Forwards any click on the attached view to ZwView.openNoteOrPaipanStatic for the held view.
 */
package app.almanac;

import android.view.View;

import com.example.mls.mdspaipan.zw.ZwView;

public class NoteClickListener implements View.OnClickListener
{
	public final ZwView view;

	public NoteClickListener(ZwView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		ZwView.openNoteOrPaipanStatic(view);
	}
}
