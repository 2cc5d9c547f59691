/*
 * Back-button handler that calls RegOp.onBackClicked on the registration screen it was built with.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.RegOp;

public class RegOpBackClickListener implements View.OnClickListener {
    public final RegOp target;
    public RegOpBackClickListener(RegOp target) { this.target = target; }
    @Override public void onClick(View v) { RegOp.onBackClicked(target); }
}
