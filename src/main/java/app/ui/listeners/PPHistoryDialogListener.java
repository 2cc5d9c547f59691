/*
 * Receives dialog button clicks for a PPHistoryListForm through the standard DialogInterface click
 * callback.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.pp.PPHistoryListForm;

public class PPHistoryDialogListener implements DialogInterface.OnClickListener
{
	public PPHistoryDialogListener(PPHistoryListForm form)
	{
		
	}

	@Override
	public void onClick(DialogInterface _D, int which)
	{
	}

}
