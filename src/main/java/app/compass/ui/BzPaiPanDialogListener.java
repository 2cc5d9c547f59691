/*
 * Dialog button handler that runs BzPaiPanForm.executeCustom on its stored form for any button,
 * since the which argument is ignored.
 */
package app.compass.ui;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.luopan.BzPaiPanForm;

public class BzPaiPanDialogListener implements DialogInterface.OnClickListener {
    public final BzPaiPanForm f;
    public BzPaiPanDialogListener(BzPaiPanForm f)
    {
        this.f=f;
    }
    @Override
    public void onClick(DialogInterface dialog,int which)
    {
        BzPaiPanForm.executeCustom(this.f);
    }
}
