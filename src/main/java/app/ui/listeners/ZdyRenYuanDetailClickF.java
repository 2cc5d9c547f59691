/*
 * Click listener that forwards each click to ZdyRenYuanDetail.onFourthButtonClick for the wrapped
 * detail, holding no state beyond that reference.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.ZdyRenYuanDetail;

public class ZdyRenYuanDetailClickF implements View.OnClickListener {
    public final ZdyRenYuanDetail detail;
    public ZdyRenYuanDetailClickF(ZdyRenYuanDetail detail) { this.detail = detail; }
    @Override public void onClick(View v) { ZdyRenYuanDetail.onFourthButtonClick(detail); }
}
