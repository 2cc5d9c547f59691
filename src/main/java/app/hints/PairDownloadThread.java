/*
 * Worker thread that downloads a URL to a file path through the host activity, which posts the
 * success or failure code itself.
 */
package app.hints;

public class PairDownloadThread extends Thread {
    public final BaseFortuneActivity hostActivity;
    public final String downloadUrl;
    public final String outputPath;

    public PairDownloadThread(BaseFortuneActivity activity, String url, String path) {
        this.hostActivity = activity;
        this.downloadUrl = url;
        this.outputPath = path;
    }

    @Override public void run() {
        BaseFortuneActivity.downloadFrom(hostActivity, downloadUrl, outputPath);
    }
}
