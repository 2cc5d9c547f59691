/*
 * Dialog button handler that calls RegOpPwd.confirm on the stored RegOpPwd, ignoring the dialog
 * and which button fired.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.RegOpPwd;

public class RegOpPwdDialogListener implements DialogInterface.OnClickListener {
    public final RegOpPwd regOpPwd;

    public RegOpPwdDialogListener(RegOpPwd regOpPwd) {
        this.regOpPwd = regOpPwd;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RegOpPwd.confirm(regOpPwd);
    }
}
