/*
 * Click handler that sends its stored form to BzPaiPanForm.applyInput on every click of the
 * attached view.
 */
package app.compass.ui;

import android.view.View;

import com.example.mls.mdspaipan.luopan.BzPaiPanForm;

public class BzPaiPanStartListener implements View.OnClickListener{
    public final BzPaiPanForm f;
    public BzPaiPanStartListener(BzPaiPanForm f)
    {
        this.f=f;
    }
    @Override
    public void onClick(View v)
    {
        BzPaiPanForm.applyInput(this.f);
    }
}
