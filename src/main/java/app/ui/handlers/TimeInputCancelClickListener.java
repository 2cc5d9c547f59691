/*
 * Cancel-button handler that calls BzTimeInput.onCancelClicked on the time input screen it was
 * built with.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.BzTimeInput;

public class TimeInputCancelClickListener implements View.OnClickListener {
    public final BzTimeInput target;
    public TimeInputCancelClickListener(BzTimeInput target) { this.target = target; }
    @Override public void onClick(View v) { BzTimeInput.onCancelClicked(target); }
}
