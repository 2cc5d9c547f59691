/*
 * Click handler that calls BzPaiPanForm.startCustom on its stored form with the fixed index 7,
 * ignoring which view was clicked.
 */
package app.compass.ui;

import android.view.View;

import com.example.mls.mdspaipan.luopan.BzPaiPanForm;

public class BzPaiPanClick7Listener implements View.OnClickListener {
    public final BzPaiPanForm f;
    public BzPaiPanClick7Listener(BzPaiPanForm f)
    {
        this.f=f;
    }
    @Override
    public void onClick(View v)
    {
        int index=7;
        BzPaiPanForm.startCustom(this.f, index);
    }
}
