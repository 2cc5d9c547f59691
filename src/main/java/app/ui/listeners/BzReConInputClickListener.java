/*
 * Click handler that keeps the BzReConInput it was built with and, on every click, passes it to
 * BzReConInput.selectTimeGan, ignoring the clicked view.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzReConInput;

/**
 * 点击时交给 BzReConInput 的静态方法处理。
 */
public class BzReConInputClickListener implements View.OnClickListener {
	public final BzReConInput input;

	public BzReConInputClickListener(BzReConInput Input) {
		this.input = Input;
	}

	@Override
	public void onClick(View paramView) {
		BzReConInput.selectTimeGan(this.input);
	}
}
