/*
 * Clear-button handler that calls BzTimeInput.onClearClicked on the time input screen it was built
 * with.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.BzTimeInput;

public class TimeInputClearClickListener implements View.OnClickListener {
    public final BzTimeInput target;
    public TimeInputClearClickListener(BzTimeInput target) { this.target = target; }
    @Override public void onClick(View v) { BzTimeInput.onClearClicked(target); }
}
