/*
 * Positive-button listener of the update dialog. It creates a spinner progress dialog on the
 * owner's activity, then starts downloading the owner's stored downloadUrl.
 */
package app.ui;

import app.hints.ApiConfig;

public class UpdateConfirmListener implements android.content.DialogInterface.OnClickListener {
    public final UpdateChecker owner;

    public UpdateConfirmListener(UpdateChecker checker) {
        this.owner = checker;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        // downloadApk shows this dialog, so it has to exist before that call.
        owner.progressDialog = new android.app.ProgressDialog(owner.activity);
        owner.progressDialog.setTitle("下载新版本");
        owner.progressDialog.setMessage("正在下载，请稍后...");
        owner.progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
        new ApiConfig(owner.activity);
        owner.downloadApk(owner.downloadUrl);
    }
}
