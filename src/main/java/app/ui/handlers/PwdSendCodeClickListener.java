/*
 * Send-code button handler that calls ReSetPwd.onSendCodeClicked on the screen it was built with.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.ReSetPwd;

public class PwdSendCodeClickListener implements View.OnClickListener {
    public final ReSetPwd target;
    public PwdSendCodeClickListener(ReSetPwd target) { this.target = target; }
    @Override public void onClick(View v) { ReSetPwd.onSendCodeClicked(target); }
}
