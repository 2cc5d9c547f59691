/*
 * Click handler that keeps the SetForm it was built with and, on every click, passes it to
 * SetForm.selectAnQyShow, ignoring the view.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.SetForm;

/**
 * 点击时交给 SetForm 的静态方法处理。
 */
public class SetFormClickListener implements View.OnClickListener {
	public final SetForm form;


	public SetFormClickListener(SetForm Form) {
		this.form = Form;
	}

	@Override
	public void onClick(View paramView) {
		SetForm.selectAnQyShow(this.form);
	}
}
