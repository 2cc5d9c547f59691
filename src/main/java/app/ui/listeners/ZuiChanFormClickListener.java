/*
 * Click handler that keeps the ZuiChanForm it was built with and, on every click, passes it to
 * ZuiChanForm.closeForm, ignoring the view.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.ZuiChanForm;

/**
 * 点击时交给 ZuiChanForm 的静态方法处理。
 */
public class ZuiChanFormClickListener implements View.OnClickListener {
	public final ZuiChanForm form;

	public ZuiChanFormClickListener(ZuiChanForm Form) {
		this.form = Form;
	}

	@Override
	public void onClick(View paramView) {
		ZuiChanForm.closeForm(this.form);
	}
}
