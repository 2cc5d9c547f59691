/*
 * Saves the settings of the captured ZdyRenYuanSiLing form through ZdyRenYuanSiLing.saveSettings
 * on every click, whatever view was clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.ZdyRenYuanSiLing;

public class ZdyRenYuanSiLingClickListenerA implements View.OnClickListener {
    public final ZdyRenYuanSiLing form;

    public ZdyRenYuanSiLingClickListenerA(ZdyRenYuanSiLing form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        ZdyRenYuanSiLing.saveSettings(form);
    }
}
