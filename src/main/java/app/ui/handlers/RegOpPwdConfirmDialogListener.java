/*
 * Dialog button handler that, despite its name, calls RegOpPwd.cancel on the stored RegOpPwd,
 * whichever button code arrives.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.RegOpPwd;

public class RegOpPwdConfirmDialogListener implements DialogInterface.OnClickListener {
    public final RegOpPwd regOpPwd;

    public RegOpPwdConfirmDialogListener(RegOpPwd regOpPwd) {
        this.regOpPwd = regOpPwd;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RegOpPwd.cancel(regOpPwd);
    }
}
