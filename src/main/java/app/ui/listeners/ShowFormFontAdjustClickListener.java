/*
 * Handles the three font buttons of the show form. Enlarge calls BzShowForm.adjustFontSize with
 * code 1, shrink calls it with code 2, and reset calls resetFontScale.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.pp.BzShowForm;

public class ShowFormFontAdjustClickListener implements View.OnClickListener {
    public final BzShowForm form;

    public ShowFormFontAdjustClickListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // The view id picks the action, so this one listener can be set on all three buttons.
        int viewId = v.getId();//字号
        switch (viewId) {
            //字体放大
            case R.id.pp_bottom_adjust_font_add:
                BzShowForm.adjustFontSize(form, 1);
                break;
            //字体缩小
            case R.id.pp_bottom_adjust_font_sub:
                BzShowForm.adjustFontSize(form, 2);
                break;
            //字体还原
            case R.id.pp_bottom_adjust_font_reset:
                BzShowForm.resetFontScale(form);
                break;
            // Any other id changes nothing, so attaching this listener elsewhere is harmless.
            default:
                break;
        }
    }
}
