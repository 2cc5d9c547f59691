/*
 * Negative-button listener of the update dialog. It dismisses any existing progress dialog and
 * tells the owner's callback, if one is set, that the update was skipped.
 */
package app.ui;

public class UpdateDismissListener implements android.content.DialogInterface.OnClickListener {
    public final UpdateChecker owner;

    public UpdateDismissListener(UpdateChecker checker) {
        this.owner = checker;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }
        if (owner.callback != null) {
            owner.callback.onSkip();
        }
    }
}
