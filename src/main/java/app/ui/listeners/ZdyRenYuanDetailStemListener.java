package app.ui.listeners;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.pp.ZdyRenYuanDetail;

/**
 * The stem list of one part of the month: which is the chosen row (0 无, 1..10 甲..癸).
 */
public class ZdyRenYuanDetailStemListener implements DialogInterface.OnClickListener {
    public final ZdyRenYuanDetail detail;
    public final int slot;

    public ZdyRenYuanDetailStemListener(ZdyRenYuanDetail detail, int slot) {
        this.detail = detail;
        this.slot = slot;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the dialog row: 0 sets 无 and 1 to 10 set 甲 to 癸. slot picks which part of the
        // month changes.
        ZdyRenYuanDetail.setStem(detail, slot, which);
    }
}
