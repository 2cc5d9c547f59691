/*
 * Worker thread that downloads the APK at url to the path StorageFiles gives. On success it posts
 * UpdateInstallRunnable to the owner's handler, so installation starts on that handler's thread.
 * On any failure it dismisses the progress dialog and calls the callback's onFailure, both
 * directly on this worker thread.
 */
package app.ui;

import app.hints.StorageFiles;

public class UpdateDownloadThread extends Thread {

    public final UpdateChecker owner;
    public final String url;

    public UpdateDownloadThread(UpdateChecker owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        String url = this.url;
        // installApk later reads this same path, so the two must agree.
        String path = new StorageFiles().getApkPath();
        boolean success = false;
        try {
            java.net.HttpURLConnection conn = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            // Five-second connect and per-read timeouts; exceeding either throws, and the download
            // counts as failed.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestProperty("User-Agent", "Internet Explorer");

            java.io.InputStream input = conn.getInputStream();
            // Truncates any earlier APK at this path.
            java.io.FileOutputStream output = new java.io.FileOutputStream(path);
            byte[] buffer = new byte[102400]; // 100KB
            int len;
            while ((len = input.read(buffer)) > 0) {
                output.write(buffer, 0, len);
            }
            output.flush();
            input.close();
            output.close();
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (success) {
            owner.handler.post(new UpdateInstallRunnable(owner));
        } else {
            if (owner.progressDialog != null) {
                owner.progressDialog.dismiss();
            }
            if (owner.callback != null) {
                owner.callback.onFailure();
            }
        }
    }
}
