/*
 * Dialog button handler that calls UpdateHuiyuanNote.finishActivity on its host for any button,
 * since which is never checked.
 */
package app.membership;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.member.UpdateHuiyuanNote;

/**
 * Cancel on the order-error dialog closes the page.
 */
public class CancelListener implements DialogInterface.OnClickListener {

    public final UpdateHuiyuanNote host;

    public CancelListener(UpdateHuiyuanNote host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // BackClickListener closes the page through this same call.
        UpdateHuiyuanNote.finishActivity(host);
    }
}
