/*
 * Click handler shared by three font buttons that dispatches on the clicked view's id: reset calls
 * resetFontScale, while add and subtract call onFontAdjust with step codes 1 and 2.
 */
package app.ui.settings;

import android.view.View;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.qm.QmActivity;

public class FontAdjustClickListener implements View.OnClickListener {
    public final QmActivity activity;

    public FontAdjustClickListener(QmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Views with any other id fall through and do nothing. Codes 1 and 2 match the grow and
        // shrink states of FontScale.applyFontStep.
        if (id == R.id.pp_bottom_adjust_font_reset) {
            QmActivity.resetFontScale(this.activity);
        } else if (id == R.id.pp_bottom_adjust_font_add) {
            QmActivity.onFontAdjust(this.activity, 1);
        } else if (id == R.id.pp_bottom_adjust_font_sub) {
            QmActivity.onFontAdjust(this.activity, 2);
        }
    }
}
