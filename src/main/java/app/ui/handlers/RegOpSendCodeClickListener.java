/*
 * Send-code button handler that calls RegOp.onSendCodeClicked on the registration screen it was
 * built with.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.RegOp;

public class RegOpSendCodeClickListener implements View.OnClickListener {
    public final RegOp target;
    public RegOpSendCodeClickListener(RegOp target) { this.target = target; }
    @Override public void onClick(View v) { RegOp.onSendCodeClicked(target); }
}
