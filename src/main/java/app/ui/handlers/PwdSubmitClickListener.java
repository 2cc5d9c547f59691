/*
 * Submit-button handler that calls ReSetPwd.onSubmitClicked on the reset screen it was built with.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.ReSetPwd;

public class PwdSubmitClickListener implements View.OnClickListener {
    public final ReSetPwd target;
    public PwdSubmitClickListener(ReSetPwd target) { this.target = target; }
    @Override public void onClick(View v) { ReSetPwd.onSubmitClicked(target); }
}
