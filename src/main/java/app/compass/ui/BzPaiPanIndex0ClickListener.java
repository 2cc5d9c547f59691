/*
 * Click handler that passes its stored form and the fixed index 0 to BzPaiPanForm.startCustom; the
 * tapped view is never used.
 */
package app.compass.ui;

import android.view.View;

import com.example.mls.mdspaipan.luopan.BzPaiPanForm;

public class BzPaiPanIndex0ClickListener implements View.OnClickListener {
	public final BzPaiPanForm form;
	
	public BzPaiPanIndex0ClickListener(BzPaiPanForm f) {
		super();
		form = f;
	}

	@Override
	public void onClick(View v) {
		
        BzPaiPanForm.startCustom(form, 0);
	}

}
