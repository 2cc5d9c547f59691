/*
 * Click handler that calls UpdatePwd.submit with the UpdatePwd captured at construction, ignoring
 * the clicked view.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.UpdatePwd;

public class UpdatePwdButtonListener implements View.OnClickListener {
    public final UpdatePwd updatePwd;

    public UpdatePwdButtonListener(UpdatePwd updatePwd) {
        this.updatePwd = updatePwd;
    }

    @Override
    public void onClick(View v) {
        UpdatePwd.submit(updatePwd);
    }
}
