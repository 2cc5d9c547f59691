/*
 * Dialog button listener that ignores which dialog or button fired and calls
 * MembershipManager.openSelfView with the stored activity.
 */
package app.hints;

import android.app.Activity;
import android.content.DialogInterface;

public final class FirstClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public FirstClickListener(Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MembershipManager.openSelfView(activity);
    }
}
