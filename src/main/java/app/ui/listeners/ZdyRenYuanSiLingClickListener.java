/*
 * Click handler that calls ZdyRenYuanSiLing.applySlot on the captured instance with the fixed
 * string "卯", whichever view was clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.ZdyRenYuanSiLing;

public class ZdyRenYuanSiLingClickListener implements View.OnClickListener {
    public final ZdyRenYuanSiLing ling;

    public ZdyRenYuanSiLingClickListener(ZdyRenYuanSiLing ling) {
        this.ling = ling;
    }

    @Override
    public void onClick(View view) {
        ZdyRenYuanSiLing.applySlot(ling, "卯");
    }
}
