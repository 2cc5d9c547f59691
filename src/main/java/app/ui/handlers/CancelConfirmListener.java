package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.ZhuXiaoForm;

/**
 * 确定 in the 确定注销? dialog sends the SMS code, which deletes the account.
 */
public class CancelConfirmListener implements DialogInterface.OnClickListener {
    public final ZhuXiaoForm form;

    public CancelConfirmListener(ZhuXiaoForm form) { this.form = form; }

    /**
     * which is not checked, so any button this listener is set on sends the code.
     */
    @Override public void onClick(DialogInterface dialog, int which) { ZhuXiaoForm.sendSmsVcode(form); }
}
