package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.ZdyRenYuanDetail;

/**
 * The detail screen's save button. ZdyRenYuanDetailClickB is the back arrow, which returns
 * nothing.
 */
public class ZdyRenYuanDetailClickA implements View.OnClickListener {
    public final ZdyRenYuanDetail detail;
    public ZdyRenYuanDetailClickA(ZdyRenYuanDetail detail) { this.detail = detail; }
    /**
     * The save button: returns the month's parts to the table screen.
     */
    @Override public void onClick(View v) { ZdyRenYuanDetail.saveDetail(detail); }
}
