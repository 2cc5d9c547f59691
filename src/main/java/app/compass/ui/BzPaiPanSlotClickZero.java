/*
 * Click listener that calls BzPaiPanForm.startCustom with its form and the fixed value 0 on every
 * click, ignoring the clicked view.
 */
package app.compass.ui;

import android.view.View;

import com.example.mls.mdspaipan.luopan.BzPaiPanForm;

public class BzPaiPanSlotClickZero implements View.OnClickListener {

    public final BzPaiPanForm form;

    public BzPaiPanSlotClickZero(BzPaiPanForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        BzPaiPanForm.startCustom(form, 0);
    }
}
