package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.BzPPShow;

/**
 * The OK mark of the chart preview: hands the chart back to the caller and closes the preview.
 */
public class OkClickListener implements View.OnClickListener {
    /**
     * The preview this listener returns from. It is fixed at construction, so each screen needs
     * its own listener.
     */
    public final BzPPShow activity;

    public OkClickListener(BzPPShow activity) { this.activity = activity; }

    /**
     * The view argument is ignored. Returning the result and closing both happen in the static
     * BzPPShow helper.
     */
    @Override public void onClick(View v) { BzPPShow.returnResultAndFinish(activity); }
}
