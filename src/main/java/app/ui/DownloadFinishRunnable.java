/*
 * Runnable that the download thread posts to the DownloadState handler after a successful
 * download; it cancels the progress dialog, then hands the saved path to handleDownloadedFile.
 */
package app.ui;

public class DownloadFinishRunnable implements Runnable {
    public final DownloadState owner;
    public final String savePath;

    public DownloadFinishRunnable(DownloadState owner, String savePath) {
        this.owner = owner;
        this.savePath = savePath;
    }

    @Override
    public void run() {
        owner.progressDialog.cancel();
        owner.handleDownloadedFile(savePath);
    }
}
