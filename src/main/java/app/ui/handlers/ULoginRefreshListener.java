/*
 * Click handler that passes the stored ULogin to ULogin.refresh on every click, ignoring the
 * source view.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.ULogin;

public class ULoginRefreshListener implements View.OnClickListener {
    public final ULogin login;

    public ULoginRefreshListener(ULogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        ULogin.refresh(login);
    }
}
