/*
 * Click handler that passes its stored form to the static BzPaiPanForm.close each time the view is
 * clicked.
 */
package app.compass.ui;

import android.view.View;

import com.example.mls.mdspaipan.luopan.BzPaiPanForm;

public class BzPaiPanActionListener implements View.OnClickListener{
    public final BzPaiPanForm f;
    public BzPaiPanActionListener(BzPaiPanForm f)
    {
        this.f=f;
    }
    @Override
    public void onClick(View v)
    {
        BzPaiPanForm.close(this.f);
    }
}
