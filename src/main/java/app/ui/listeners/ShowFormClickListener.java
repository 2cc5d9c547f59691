/*
 * Handles clicks by calling BzShowForm.showModeDialog with the stored form, whichever view was
 * clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

public class ShowFormClickListener implements View.OnClickListener
{
	public final BzShowForm form;

	public ShowFormClickListener(BzShowForm form)
	{
		this.form = form;
	}

	@Override
	public void onClick(View _W)
	{
		BzShowForm.showModeDialog(this.form);

	}
}
