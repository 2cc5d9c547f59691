/*
 * Click handler that passes its stored form and the fixed index 1 to BzPaiPanForm.startCustom; the
 * tapped view is never used.
 */
package app.compass.ui;

import android.view.View;

import com.example.mls.mdspaipan.luopan.BzPaiPanForm;

public class BzPaiPanIndex1ClickListener implements View.OnClickListener {

	public final BzPaiPanForm form;

	public BzPaiPanIndex1ClickListener(BzPaiPanForm f) {
		super();
		form = f;
    }

	@Override
	public void onClick(View v) {
		
        BzPaiPanForm.startCustom(form, 1);
	}

}
