package app.core.base.ui.divination;

import android.view.View;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.ly.ShowLiuYaoForm;

/**
 * The buttons of the font popup (ChartHolder), told apart by id: enlarge (step 1), shrink (step 2)
 * and reset; other ids do nothing.
 */
public class FavoriteClickListener implements View.OnClickListener {
    public final ShowLiuYaoForm form;

    public FavoriteClickListener(ShowLiuYaoForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pp_bottom_adjust_font_add) {
            // Each click compounds on the current size: two enlarges give about 1.108 times the
            // size.
            ShowLiuYaoForm.adjustFontSizeOf(form, 1);
        } else if (id == R.id.pp_bottom_adjust_font_sub) {
            // One shrink after one enlarge returns to the size before both.
            ShowLiuYaoForm.adjustFontSizeOf(form, 2);
        } else if (id == R.id.pp_bottom_adjust_font_reset) {
            ShowLiuYaoForm.resetFontScale(form);
        }
    }
}
