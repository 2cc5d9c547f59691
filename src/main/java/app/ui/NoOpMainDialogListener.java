/*
 * Dialog button listener that ignores every click; the activity passed to the constructor is not
 * kept.
 */
package app.ui;

public class NoOpMainDialogListener implements android.content.DialogInterface.OnClickListener {
    public NoOpMainDialogListener(com.example.mls.mdspaipan.MainActivity activity) {
        // No-op
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        // Do nothing
    }
}
