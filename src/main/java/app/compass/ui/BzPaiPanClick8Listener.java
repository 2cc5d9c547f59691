/*
 * Click handler matching BzPaiPanClick7Listener except for the index: it calls
 * BzPaiPanForm.startCustom on its stored form with 8.
 */
package app.compass.ui;

import android.view.View;

import com.example.mls.mdspaipan.luopan.BzPaiPanForm;

public class BzPaiPanClick8Listener implements View.OnClickListener {
    public final BzPaiPanForm f;
    public BzPaiPanClick8Listener(BzPaiPanForm f)
    {
        this.f=f;
    }
    @Override
    public void onClick(View v)
    {
        int index=8;
        BzPaiPanForm.startCustom(this.f,index);
    }
}
