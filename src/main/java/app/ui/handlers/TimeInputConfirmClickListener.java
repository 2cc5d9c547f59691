/*
 * Confirm-button handler that calls BzTimeInput.onConfirmClicked on the time input screen it was
 * built with.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.BzTimeInput;

public class TimeInputConfirmClickListener implements View.OnClickListener {
    public final BzTimeInput target;
    public TimeInputConfirmClickListener(BzTimeInput target) { this.target = target; }
    @Override public void onClick(View v) { BzTimeInput.onConfirmClicked(target); }
}
