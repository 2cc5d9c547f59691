/*
 * Click listener that forwards each click to ZdyRenYuanDetail.onSecondButtonClick for the wrapped
 * detail, holding no state beyond that reference.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.ZdyRenYuanDetail;

public class ZdyRenYuanDetailClickD implements View.OnClickListener {
    public final ZdyRenYuanDetail detail;
    public ZdyRenYuanDetailClickD(ZdyRenYuanDetail detail) { this.detail = detail; }
    @Override public void onClick(View v) { ZdyRenYuanDetail.onSecondButtonClick(detail); }
}
