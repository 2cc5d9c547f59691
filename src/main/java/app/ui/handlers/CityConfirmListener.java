/*
 * Sends the city dialog's confirm press to SelfView.applyCity for the SelfView given at
 * construction.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.SelfView;

/**
 * The city dialog's 确定 applies the typed city.
 */
public class CityConfirmListener implements DialogInterface.OnClickListener {
    public final SelfView target;

    public CityConfirmListener(SelfView target) { this.target = target; }

    /**
     * The dialog and the button index are not read; only the held SelfView is used.
     */
    @Override public void onClick(DialogInterface dialog, int which) { SelfView.applyCity(target); }
}
