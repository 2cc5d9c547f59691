/*
 * Dialog button listener that, on any button click, asks the held AboutMls activity to begin its
 * download by calling startDownload.
 */
package app.ui;

public class AboutMlsConfirmListener implements android.content.DialogInterface.OnClickListener {
    public final com.example.mls.mdspaipan.AboutMls activity;

    public AboutMlsConfirmListener(com.example.mls.mdspaipan.AboutMls activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        activity.startDownload();
    }
}
