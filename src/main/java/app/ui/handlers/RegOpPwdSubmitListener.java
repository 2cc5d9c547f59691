/*
 * Click handler that calls RegOpPwd.confirm, not submit, with the stored RegOpPwd on every click.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.RegOpPwd;

public class RegOpPwdSubmitListener implements View.OnClickListener {
    public final RegOpPwd regOpPwd;

    public RegOpPwdSubmitListener(RegOpPwd regOpPwd) {
        this.regOpPwd = regOpPwd;
    }

    @Override
    public void onClick(View v) {
        RegOpPwd.confirm(regOpPwd);
    }
}
