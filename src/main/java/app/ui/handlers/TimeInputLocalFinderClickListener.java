/*
 * Forwards a click to the static BzTimeInput.startLocalFinder, passing the BzTimeInput instance
 * given to the constructor; the clicked view is ignored.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.BzTimeInput;

/** 定位 of the true-solar-time place: opens LocalFinder. */
public class TimeInputLocalFinderClickListener implements View.OnClickListener {
    public final BzTimeInput target;

    public TimeInputLocalFinderClickListener(BzTimeInput target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        BzTimeInput.startLocalFinder(target);
    }
}
