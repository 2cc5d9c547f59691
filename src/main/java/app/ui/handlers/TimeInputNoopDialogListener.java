/*
 * Dialog button handler that does nothing; any closing of the dialog is left to the dialog itself.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.BzTimeInput;

public class TimeInputNoopDialogListener implements DialogInterface.OnClickListener {
    /**
     * The screen argument is neither stored nor used.
     */
    public TimeInputNoopDialogListener(BzTimeInput target) {}
    @Override public void onClick(DialogInterface dialog, int which) {}
}
