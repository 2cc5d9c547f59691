/*
 * View click listener that passes the held AboutMls activity to the static launchTkNote method
 * each time the bound view is clicked.
 */
package app.ui;

import android.view.View;

public class AboutMlsUpdateListener implements View.OnClickListener {
    public final com.example.mls.mdspaipan.AboutMls activity;

    public AboutMlsUpdateListener(com.example.mls.mdspaipan.AboutMls activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        com.example.mls.mdspaipan.AboutMls.launchTkNote(activity);
    }
}
