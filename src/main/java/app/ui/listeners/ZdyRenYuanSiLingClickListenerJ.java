/*
 * Passes the fixed branch 戌 to ZdyRenYuanSiLing.openMonthDetail, with the form this listener was
 * built with.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.ZdyRenYuanSiLing;

/**
 * Opens the detail screen of the month "戌".
 */
public class ZdyRenYuanSiLingClickListenerJ implements View.OnClickListener {
    public final ZdyRenYuanSiLing form;

    public ZdyRenYuanSiLingClickListenerJ(ZdyRenYuanSiLing form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        // Only the branch literal differs from the sibling listeners, so it alone picks the month
        // shown.
        ZdyRenYuanSiLing.openMonthDetail(form, "戌");
    }
}
