package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.ZdyRenYuanDetail;

/**
 * The detail screen's back arrow. ZdyRenYuanDetailClickA is the save button, which returns the
 * parts.
 */
public class ZdyRenYuanDetailClickB implements View.OnClickListener {
    public final ZdyRenYuanDetail detail;
    public ZdyRenYuanDetailClickB(ZdyRenYuanDetail detail) { this.detail = detail; }
    /**
     * The title back arrow: closes the detail without returning anything.
     */
    @Override public void onClick(View v) { ZdyRenYuanDetail.closeDetail(detail); }
}
