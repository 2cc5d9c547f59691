/*
 * Click handler that calls UpdateHuiyuanNote.finishActivity on the page it was built with,
 * whatever view was clicked.
 */
package app.membership;

import android.view.View;

import com.example.mls.mdspaipan.member.UpdateHuiyuanNote;

/**
 * Closes the membership page.
 */
public class BackClickListener implements View.OnClickListener {

    public final UpdateHuiyuanNote host;

    public BackClickListener(UpdateHuiyuanNote host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // CancelListener closes the page through this same call.
        UpdateHuiyuanNote.finishActivity(host);
    }
}
