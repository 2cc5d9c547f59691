/*
 * Selects branch 寅 on the captured ZdyRenYuanSiLing form on every click. The branch is fixed, so
 * each branch button needs its own listener.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.ZdyRenYuanSiLing;

public class ZdyRenYuanSiLingClickListenerC implements View.OnClickListener {
    public final ZdyRenYuanSiLing form;

    public ZdyRenYuanSiLingClickListenerC(ZdyRenYuanSiLing form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        ZdyRenYuanSiLing.selectBranch(form, "寅");
    }
}
