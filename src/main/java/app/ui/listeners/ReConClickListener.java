/*
 * Handles clicks by passing the stored BzReConInput and the fixed value "辰" to
 * BzReConInput.applyPick.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzReConInput;

public class ReConClickListener implements View.OnClickListener
{
	public final BzReConInput input;

	public ReConClickListener(BzReConInput input)
	{
		this.input = input;
	}

	@Override
	public void onClick(View _W)
	{
		BzReConInput.applyPick(this.input, "辰");
	}
}
