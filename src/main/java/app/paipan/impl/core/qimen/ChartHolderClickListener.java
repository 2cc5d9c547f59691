/*
 * Serves every button of the font popup with one listener that branches on the id of the clicked
 * view.
 */
package app.paipan.impl.core.qimen;

import android.view.View;

import com.example.mls.mdspaipan.qm.QmActivity;

/** The font popup (ChartHolder): larger, smaller or reapply. */
public class ChartHolderClickListener implements View.OnClickListener {
    public final QmActivity activity;

    public ChartHolderClickListener(QmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Reset is checked first and returns early, so a reset tap never reaches onFontAdjust.
        if (view.getId() == com.example.mls.mdspaipan.R.id.pp_bottom_adjust_font_reset) {
            QmActivity.resetFontScale(activity);
            return;
        }
        // Add passes 1, sub passes 2 and any other id passes 0; for example, a tap on
        // pp_bottom_adjust_font_sub calls onFontAdjust(activity, 2).
        QmActivity.onFontAdjust(activity, view.getId() == com.example.mls.mdspaipan.R.id.pp_bottom_adjust_font_add ? 1 : view.getId() == com.example.mls.mdspaipan.R.id.pp_bottom_adjust_font_sub ? 2 : 0);
    }
}
