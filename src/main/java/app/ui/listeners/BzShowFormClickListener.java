/*
 * Click handler that keeps the BzShowForm it was built with and, on every click, passes it to
 * BzShowForm.toggleLuckPanelIfValid, ignoring the view.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * 点击时交给 BzShowForm 的静态方法处理。
 */
public class BzShowFormClickListener implements View.OnClickListener {
	public final BzShowForm form;

	public BzShowFormClickListener(BzShowForm Form) {
		this.form = Form;
	}

	@Override
	public void onClick(View paramView) {
		BzShowForm.toggleLuckPanelIfValid(this.form);
	}
}
