/*
 * Routes the three font-adjust buttons to ZwView's static font-scale helpers for the held view,
 * passing 1 for the add button and 2 for the subtract button.
 */
package app.almanac;

import android.view.View;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.zw.ZwView;

public class FontSizeClickListener implements View.OnClickListener
{
	public final ZwView view;

	public FontSizeClickListener(ZwView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.pp_bottom_adjust_font_reset:
				ZwView.resetFontScale(view);
				return;
			case R.id.pp_bottom_adjust_font_add:
				ZwView.applyFontScaleFor(view, 1);
				return;
			case R.id.pp_bottom_adjust_font_sub:
				ZwView.applyFontScaleFor(view, 2);
				return;
			// Clicks from any other view id return without changing the scale.
			default:
				return;
		}
	}
}
