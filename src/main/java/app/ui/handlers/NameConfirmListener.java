/*
 * Sends the name dialog's confirm press to SelfView.applyName for the SelfView given at
 * construction; the button index is not checked.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.SelfView;

/**
 * The name dialog's 确定 applies the typed name.
 */
public class NameConfirmListener implements DialogInterface.OnClickListener {
    public final SelfView target;

    public NameConfirmListener(SelfView target) { this.target = target; }

    @Override public void onClick(DialogInterface dialog, int which) { SelfView.applyName(target); }
}
