/*
 * Register-button handler that calls RegOp.onRegisterClicked on the registration screen it was
 * built with.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.RegOp;

public class RegOpRegisterClickListener implements View.OnClickListener {
    public final RegOp target;
    public RegOpRegisterClickListener(RegOp target) { this.target = target; }
    @Override public void onClick(View v) { RegOp.onRegisterClicked(target); }
}
