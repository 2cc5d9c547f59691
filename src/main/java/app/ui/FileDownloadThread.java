/*
 * Worker thread that downloads a URL into a local file for a DownloadState owner. It streams the
 * HTTP response body to savePath. On success it posts DownloadFinishRunnable to the owner's
 * handler, so the follow-up runs on that handler's thread. On any failure the owner's progress
 * dialog is only dismissed, if one exists.
 */
package app.ui;

public class FileDownloadThread extends Thread {

    public final DownloadState owner;
    public final String url;
    public final String savePath;

    public FileDownloadThread(DownloadState downloadStatus, String url, String outputPath) {
        this.owner = downloadStatus;
        this.url = url;
        this.savePath = outputPath;
    }

    @Override
    public void run() {
        String downloadUrl = this.url;
        String filePath = this.savePath;
        boolean success = false;
        try {
            java.net.HttpURLConnection conn = (java.net.HttpURLConnection) new java.net.URL(downloadUrl).openConnection();
            // Five-second limits on connecting and on each read; a stalled server throws, and the
            // download counts as failed.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestProperty("User-Agent", "Internet Explorer");

            java.io.InputStream input = conn.getInputStream();
            // Opening the stream truncates any file already at savePath.
            java.io.FileOutputStream output = new java.io.FileOutputStream(filePath);
            byte[] buffer = new byte[102400]; // 100KB
            int len;
            // read returns -1 at end of stream, which ends the loop.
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
            owner.handler.post(new DownloadFinishRunnable(owner, savePath));
        } else {
            // A failed download gets no further call to the owner; only the dialog closes.
            if (owner.progressDialog != null) {
                owner.progressDialog.dismiss();
            }
        }
    }
}
