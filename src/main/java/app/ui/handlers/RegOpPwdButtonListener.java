/*
 * Click handler that calls RegOpPwd.submit with the RegOpPwd given at construction on every click.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.RegOpPwd;

public class RegOpPwdButtonListener implements View.OnClickListener {
    public final RegOpPwd regOpPwd;

    public RegOpPwdButtonListener(RegOpPwd regOpPwd) {
        this.regOpPwd = regOpPwd;
    }

    @Override
    public void onClick(View v) {
        RegOpPwd.submit(regOpPwd);
    }
}
