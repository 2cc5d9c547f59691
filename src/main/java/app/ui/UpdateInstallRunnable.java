/*
 * Posted to the owner's handler after a successful download; it cancels the progress dialog, then
 * installs the APK.
 */
package app.ui;

public class UpdateInstallRunnable implements Runnable {
    public final UpdateChecker owner;

    public UpdateInstallRunnable(UpdateChecker checker) {
        this.owner = checker;
    }

    @Override
    public void run() {
        owner.progressDialog.cancel();
        owner.installApk();
    }
}
