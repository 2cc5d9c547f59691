/*
 * Calls ZdyRenYuanSiLing.confirmRestore for the captured form on every click. It does not call
 * restoreDefaults itself.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.ZdyRenYuanSiLing;

public class ZdyRenYuanSiLingClickListenerB implements View.OnClickListener {
    public final ZdyRenYuanSiLing form;

    public ZdyRenYuanSiLingClickListenerB(ZdyRenYuanSiLing form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        ZdyRenYuanSiLing.confirmRestore(form);
    }
}
