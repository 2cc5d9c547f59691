/*
 * View click listener that calls confirmDownload on the held AboutMls activity each time the bound
 * view is clicked.
 */
package app.ui;

import android.view.View;

public class AboutMlsRefreshListener implements View.OnClickListener {
    public final com.example.mls.mdspaipan.AboutMls activity;

    public AboutMlsRefreshListener(com.example.mls.mdspaipan.AboutMls activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDownload();
    }
}
