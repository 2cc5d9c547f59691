/*
 * Passes the fixed branch 酉 to ZdyRenYuanSiLing.openMonthDetail, with the form this listener was
 * built with.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.ZdyRenYuanSiLing;

/**
 * Opens the detail screen of the month "酉".
 */
public class ZdyRenYuanSiLingClickListenerI implements View.OnClickListener {
    public final ZdyRenYuanSiLing form;

    public ZdyRenYuanSiLingClickListenerI(ZdyRenYuanSiLing form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        // Only the branch literal differs from the sibling listeners, so it alone picks the month
        // shown.
        ZdyRenYuanSiLing.openMonthDetail(form, "酉");
    }
}
