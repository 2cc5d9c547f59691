/*
 * Dialog button listener that ignores which button fired and calls
 * MembershipManager.openUpgradeNote with the stored activity.
 */
package app.hints;

import android.app.Activity;
import android.content.DialogInterface;

public final class SecondClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public SecondClickListener(Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MembershipManager.openUpgradeNote(activity);
    }
}
