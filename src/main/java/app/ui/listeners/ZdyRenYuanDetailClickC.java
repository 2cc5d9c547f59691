/*
 * Click listener that forwards each click to ZdyRenYuanDetail.onFirstButtonClick for the wrapped
 * detail, holding no state beyond that reference.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.ZdyRenYuanDetail;

public class ZdyRenYuanDetailClickC implements View.OnClickListener {
    public final ZdyRenYuanDetail detail;
    public ZdyRenYuanDetailClickC(ZdyRenYuanDetail detail) { this.detail = detail; }
    @Override public void onClick(View v) { ZdyRenYuanDetail.onFirstButtonClick(detail); }
}
