/*
 * Tapping submit calls the static ZhuXiaoForm.confirmCancel with the form held since construction;
 * the tapped view is not used.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.ZhuXiaoForm;

/**
 * 注销 asks for confirmation first.
 */
public class SubmitClickListener implements View.OnClickListener {
    public final ZhuXiaoForm form;

    public SubmitClickListener(ZhuXiaoForm form) { this.form = form; }

    @Override public void onClick(View v) { ZhuXiaoForm.confirmCancel(form); }
}
