/*
 * A tap calls ZhuXiaoForm.reloadImgVcode for the form held since construction; the tapped view is
 * not read.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.ZhuXiaoForm;

/**
 * 看不清 loads a new image code.
 */
public class ImgVcodeClickListener implements View.OnClickListener {
    public final ZhuXiaoForm form;

    public ImgVcodeClickListener(ZhuXiaoForm form) { this.form = form; }

    @Override public void onClick(View v) { ZhuXiaoForm.reloadImgVcode(form); }
}
