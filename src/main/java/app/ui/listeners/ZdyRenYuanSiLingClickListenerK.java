/*
 * Passes the fixed branch 亥 to ZdyRenYuanSiLing.openMonthDetail, with the form this listener was
 * built with.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.ZdyRenYuanSiLing;

/**
 * Opens the detail screen of the month "亥".
 */
public class ZdyRenYuanSiLingClickListenerK implements View.OnClickListener {
    public final ZdyRenYuanSiLing form;

    public ZdyRenYuanSiLingClickListenerK(ZdyRenYuanSiLing form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        // Only the branch literal differs from the sibling listeners, so it alone picks the month
        // shown.
        ZdyRenYuanSiLing.openMonthDetail(form, "亥");
    }
}
