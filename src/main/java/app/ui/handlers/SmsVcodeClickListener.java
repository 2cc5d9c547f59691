package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.ZhuXiaoForm;

/**
 * The SMS button sends the image code, and the server sends the SMS code.
 */
public class SmsVcodeClickListener implements View.OnClickListener {
    public final ZhuXiaoForm form;

    public SmsVcodeClickListener(ZhuXiaoForm form) { this.form = form; }

    /**
     * Sends the image code first. The SMS code comes only from the server's reply.
     */
    @Override public void onClick(View v) { ZhuXiaoForm.sendImgVcode(form); }
}
