/*
 * Dialog button listener that, on any button press, calls AppSettings.setNagetiveMember with the
 * stored activity and true.
 */
package app.hints;

import android.app.Activity;
import android.content.DialogInterface;

public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public SettingsClickListener(Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AppSettings.setNagetiveMember(activity, true);
    }
}
