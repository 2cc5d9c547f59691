/*
 * Click handler that passes its stored form and the fixed index 6 to BzPaiPanForm.startCustom,
 * ignoring the tapped view.
 */
package app.compass.ui;

import android.view.View;

import com.example.mls.mdspaipan.luopan.BzPaiPanForm;

public class BzPaiPanIndex6ClickListener implements View.OnClickListener {
	public final BzPaiPanForm form;

	public BzPaiPanIndex6ClickListener(BzPaiPanForm f) {
		super();
		form = f;
	}

	@Override
	public void onClick(View v) {
		

		BzPaiPanForm.startCustom(form, 6);
	}

}
