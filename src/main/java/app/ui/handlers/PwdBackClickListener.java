/*
 * Back-button handler that calls ReSetPwd.onBackClicked on the reset screen it was built with.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.ReSetPwd;

public class PwdBackClickListener implements View.OnClickListener {
    public final ReSetPwd target;
    public PwdBackClickListener(ReSetPwd target) { this.target = target; }
    @Override public void onClick(View v) { ReSetPwd.onBackClicked(target); }
}
