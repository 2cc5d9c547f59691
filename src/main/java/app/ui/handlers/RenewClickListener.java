package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.SelfView;

/**
 * The membership note on the profile page opens the membership (renewal) page.
 */
public class RenewClickListener implements View.OnClickListener {
    public final SelfView target;

    public RenewClickListener(SelfView target) { this.target = target; }

    /**
     * Opens the renewal page through the static SelfView helper. The view v is ignored.
     */
    @Override public void onClick(View v) { SelfView.onRenewClick(target); }
}
