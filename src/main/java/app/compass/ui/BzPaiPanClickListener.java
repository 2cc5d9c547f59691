/*
 * Click handler that hands the form given at construction to BzPaiPanForm.launchAtFirst on every
 * tap, ignoring which view was tapped.
 */
package app.compass.ui;

import android.view.View;

import com.example.mls.mdspaipan.luopan.BzPaiPanForm;

public class BzPaiPanClickListener implements View.OnClickListener {
	public final BzPaiPanForm form;
	
	public BzPaiPanClickListener(BzPaiPanForm f) {
		super();
		form = f;
	}

	@Override
	public void onClick(View v) {
	
		BzPaiPanForm.launchAtFirst(form);
	}

}
