/*
 * Handles the Cancel button of the network-error dialog by ending the host screen through its
 * static finishActivity helper.
 */
package app.membership;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.member.UpdateHuiyuanNote;

/**
 * Cancel on the network-error dialog closes the page.
 */
public class NetworkCancelListener implements DialogInterface.OnClickListener {

    public final UpdateHuiyuanNote host;

    public NetworkCancelListener(UpdateHuiyuanNote host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and the which argument are ignored, so any button wired to this listener
        // closes the page.
        UpdateHuiyuanNote.finishActivity(host);
    }
}
