package app.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * The state of one file download (AboutMls): the screen it was started from, the handler that
 * FileDownloadThread posts the end to, and the spinner shown meanwhile. A downloaded APK is handed
 * to the installer, like UpdateChecker.installApk.
 */
public class DownloadState {
    public Activity context;
    /**
     * new Handler() binds to the Looper of the thread that builds this object and throws if that
     * thread has none. Build it on the UI thread so posted ends run there.
     */
    public Handler handler = new Handler();
    public ProgressDialog progressDialog;

    public DownloadState(Activity context) {
        this.context = context;
    }

    public void handleDownloadedFile(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, "com.example.mls.mdspaipan.FileProvider", new File(path));
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = Uri.fromFile(new File(path));
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
